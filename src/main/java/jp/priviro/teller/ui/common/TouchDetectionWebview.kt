/*
 * WebView that notifies an optional listener on every touch event it receives, before normal
 * handling, and keeps the WebView's usual result.
 */
package jp.priviro.teller.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class TouchDetectionWebview @JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    interface TouchEventListener {
        fun onTouch()
    }

    var touchEventListener: TouchEventListener? = null


    // Runs for each MotionEvent, so one gesture calls onTouch several times.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        touchEventListener?.onTouch()
        return super.onTouchEvent(event)
    }
}
