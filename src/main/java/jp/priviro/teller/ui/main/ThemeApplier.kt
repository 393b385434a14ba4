package jp.priviro.teller.ui.main

import android.app.Activity
import android.graphics.PorterDuff
import jp.priviro.teller.databinding.ActivityMainBinding
import jp.priviro.teller.ui.theme.LightTheme

/**
 * Puts a tag page's theme on the main screen: app bar and tab colours, title logo, drawer icon
 * tint and status bar.
 */
object ThemeApplier {
    fun apply(theme: LightTheme, binding: ActivityMainBinding) {
        binding.appBarWithTab.setViewModel(theme)
        binding.appBarWithTab.imageSwitcher.setImageDrawable(theme.titleLogo)
        binding.appBarWithTab.toolbar.navigationIcon?.setColorFilter(theme.navigationTintColor, PorterDuff.Mode.SRC_ATOP)
        (binding.root.context as? Activity)?.window?.statusBarColor = theme.statusBarColor
    }
}
