/*
 * Converts dp to pixels by scaling with densityDpi over 160; e.g. 10dp at 480dpi gives 30px.
 */
package jp.priviro.teller.ui.helpers

import android.content.Context

object DensityUtils {

    fun dpToPx(context: Context, dp: Float): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi / 160f)
    }
}
