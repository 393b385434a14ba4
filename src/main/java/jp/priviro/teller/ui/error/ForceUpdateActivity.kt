/*
 * Shows a blocking screen that asks the user to update the app. Back is ignored, and an optional
 * message from the intent replaces the layout text. The button opens this package's store page
 * through a market: URI.
 */
package jp.priviro.teller.ui.error

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import jp.priviro.teller.R

class ForceUpdateActivity : AppCompatActivity() {

    override fun onBackPressed() {
        // disable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_force_update)
        // An empty extra counts as missing and leaves the layout's default text.
        val updateMessage = intent.getStringExtra(messageExtra)?.ifEmpty { null }
        if (updateMessage != null) {
            // the message carries literal "\n" sequences as line breaks
            val lineSeparator = System.getProperty("line.separator")
            val message = updateMessage.replace("\\n", lineSeparator)
            val messageTextView = findViewById<TextView>(R.id.message_text_view)!!
            messageTextView.text = message
        }
        findViewById<Button>(R.id.open_button)!!.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        }
    }

    companion object {
        /**
         * Intent extra key for the message text.
         */
        val messageExtra = "message"
    }
}
