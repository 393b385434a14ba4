/*
 * Holds the drawables and colours of the light look as one Theme value and builds it from app
 * resources through a Context. fromContext passes each resource by position, so its argument list
 * must stay in the same order as the constructor parameters.
 */
package jp.priviro.teller.ui.theme

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import jp.priviro.teller.R

/**
 * All properties are read-only, so changing the look means building a new instance.
 */
class LightTheme(
        val titleLogo: Drawable,

        val navigationColor: Int,
        val navigationTintColor: Int,
        val cellBackgroundColor: Int,
        val cellTitleColor: Int,
        val cellDescriptionColor: Int,
        val cellBorderColor: Int,
        val cellAuthorColor: Int,
        val heartIconColor: Int,


        val cellUnreadBadge: Drawable,
        val backgroundColor: Int,
        val tabTitleColor: Pair<Int, Int>,
        val selectedBarBackgroundColor: Int,
        val statusBarColor: Int
) : Theme {
    companion object Factory {
        /**
         * Each call reads the resources again and creates a new instance; the !! makes a missing
         * drawable throw a NullPointerException here rather than leave a null field.
         */
        fun fromContext(context: Context): LightTheme {
            return LightTheme(
                    ContextCompat.getDrawable(context, R.mipmap.title_logo)!!,
                    ContextCompat.getColor(context, R.color.top_theme_light_navigation),
                    ContextCompat.getColor(context, R.color.top_theme_light_navigation_tint),
                    ContextCompat.getColor(context, R.color.top_theme_light_cell_background),
                    ContextCompat.getColor(context, R.color.top_theme_light_cell_title),
                    ContextCompat.getColor(context, R.color.top_theme_light_cell_description),
                    ContextCompat.getColor(context, R.color.top_theme_light_cell_border),
                    ContextCompat.getColor(context, R.color.top_theme_light_cell_author),
                    ContextCompat.getColor(context, R.color.top_theme_light_ic_heart),
                    ContextCompat.getDrawable(context, R.drawable.unread_badge_green)!!,
                    ContextCompat.getColor(context, R.color.top_theme_light_background),
                    Pair(ContextCompat.getColor(context, R.color.top_theme_light_tab_title_selected),
                            ContextCompat.getColor(context, R.color.top_theme_light_tab_title_unselected)),
                    ContextCompat.getColor(context, R.color.top_theme_light_selected_bar_background),
                    ContextCompat.getColor(context, R.color.top_theme_light_statusBarColor)
            )
        }
    }
}
