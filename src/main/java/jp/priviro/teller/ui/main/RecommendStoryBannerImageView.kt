/*
 * ImageView whose measured height is always derived from its measured width; the height from the
 * superclass measurement is thrown away.
 */
package jp.priviro.teller.ui.main

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class RecommendStoryBannerImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        // Keep the banner at a 272:190 aspect ratio
        val height = (width / 272f * 190f).toInt()
        setMeasuredDimension(width, height)
    }
}
