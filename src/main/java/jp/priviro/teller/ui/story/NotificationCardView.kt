/*
 * Shows one notification title in a card inflated from the notification_view layout. The title
 * starts from theme styling and is copied into the inflated text view both at construction and on
 * every later assignment.
 */
package jp.priviro.teller.ui.story

import android.content.Context
import android.support.v7.widget.CardView
import android.view.LayoutInflater
import android.widget.TextView
import jp.priviro.teller.R

class NotificationCardView(context: Context) : CardView(context) {
    private lateinit var titleTextView: TextView

    // initial value comes from the styled attributes, before the layout is inflated
    var title: String? = context.obtainStyledAttributes(null, R.styleable.NotificationView, 0, 0).let {
        val value = it.getString(0)
        it.recycle()
        value
    }
        set(value) {
            field = value
            titleTextView.text = value
        }

    init {
        titleTextView = LayoutInflater.from(context).inflate(R.layout.notification_view, this).findViewById(R.id.titleTextView)!!
        titleTextView.text = title
    }
}
