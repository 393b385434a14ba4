/*
 * Groups the four toolbar colours as a Theme and builds them from the app's colour resources
 * through a Context.
 */
package jp.priviro.teller.ui.theme

import android.content.Context
import android.support.v4.content.ContextCompat

import jp.priviro.teller.R

class ToolbarTheme(
        val navigationIconColor: Int,
        val statusBarColor: Int,
        val toolbarBackgroundColor: Int,
        val titleTextColor: Int
) : Theme {
    companion object Factory {
        /**
         * Resources are passed in constructor order, from navigation icon colour to title text
         * colour, and each call returns a new instance.
         */
        fun fromContext(context: Context): ToolbarTheme {
            return ToolbarTheme(
                    ContextCompat.getColor(context, R.color.colorPrimaryDark),
                    ContextCompat.getColor(context, R.color.colorDarkPrimaryDark),
                    ContextCompat.getColor(context, R.color.colorDarkPrimary),
                    ContextCompat.getColor(context, R.color.textColorPrimaryLight)
            )
        }
    }
}
