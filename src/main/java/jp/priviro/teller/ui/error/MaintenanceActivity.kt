/*
 * Shows a maintenance screen that the user cannot back out of and that checks the server on
 * demand. Each reload tap runs a health check off the main thread, and a successful result
 * restarts MainActivity and closes this screen. Subscriptions are held in disposables and cleared
 * in onDestroy, so a check still running at that point does not reach a destroyed activity.
 */
package jp.priviro.teller.ui.error

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.widget.Button
import android.widget.TextView
import dagger.android.AndroidInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.data.network.api.StoryApi
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.ui.main.MainActivity

class MaintenanceActivity : AppCompatActivity() {
  @Inject lateinit var apiGenerator: StoryApiProvider

  /**
   * Created on first use, which is the first reload tap.
   */
  private val storyApi: StoryApi by lazy { apiGenerator.createStoryApi() }
  private val disposables = CompositeDisposable()

  override fun onBackPressed() {
    // disable
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injection comes before super.onCreate, so apiGenerator is set before anything can reach
    // storyApi.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_maintenance)
    // An empty extra is treated like a missing one, so the layout's default text is kept.
    val maintenanceMessage = intent.getStringExtra(messageExtra)?.ifEmpty { null }
    maintenanceMessage?.let {
      val messageTextView = findViewById<TextView>(R.id.message_text_view)!!
      messageTextView.text = maintenanceMessage
    }
    findViewById<Button>(R.id.reload_button)!!.setOnClickListener { checkHealth(this) }
  }

  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }


  /**
   * Runs only when the health check completes. CLEAR_TOP with NEW_TASK drops the activities above
   * an existing MainActivity, and finish then removes this screen.
   */
  class NavigateToMainAction(private val activity: MaintenanceActivity) : Action {
    override fun run() {
      val intent = Intent(activity.applicationContext, MainActivity::class.java).also {
        it.flags = FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK
      }
      activity.startActivity(intent)
      activity.finish()
    }
  }

  // errors are ignored; the user can retry with the reload button
  object NoOpConsumer : Consumer<Any> {
    override fun accept(any: Any) {
    }
  }

  companion object {
    val messageExtra = "message"

    /**
     * Network work runs on the io scheduler, and results come back on the main thread, where
     * NavigateToMainAction touches the activity.
     */
    fun checkHealth(activity: MaintenanceActivity) {
      val disposable = activity.storyApi
          .doHealthCheck()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(NavigateToMainAction(activity), NoOpConsumer)
      activity.disposables.add(disposable)
    }
  }

}
