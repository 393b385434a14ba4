/*
 * Inflates activity_main through data binding on a plain AppCompatActivity. It checks that the
 * generated binding exposes the drawer as the content root, the included app bar's toolbar, tabs
 * and image switcher, the view pager and the navigation menu. It opens the drawer without
 * animation. Finally it sets a theme on the included app bar and runs the outer binding, then
 * reads the toolbar's background color.
 */
package jp.priviro.teller.databinding

import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.support.v4.view.GravityCompat
import android.support.v7.app.AppCompatActivity
import android.view.ViewGroup
import jp.priviro.teller.R
import jp.priviro.teller.ui.theme.LightTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The main screen's layout with its two included layouts, bound as MainActivity binds it. */
@RunWith(RobolectricTestRunner::class)
class ActivityMainBindingTest {

    @Test
    fun activityMainReachesToolbarTabsDrawerAndNavigationViewAndThemesTheTabBar() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        val binding = DataBindingUtil.setContentView<ActivityMainBinding>(activity, R.layout.activity_main)

        // setContentView places the layout root under android.R.id.content, so the drawer must be
        // its first child.
        assertSame(binding.drawerLayout, activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        // Sharing the window's decor view as root shows the included views are attached to the
        // window, not inflated on their own.
        assertSame(activity.window.decorView, binding.appBarWithTab.toolbar.rootView)
        assertSame(activity.window.decorView, binding.appBarWithTab.tabLayout.rootView)
        assertEquals(R.id.viewPager, binding.viewPager.id)
        assertNotNull(binding.appBarWithTab.imageSwitcher)
        assertNotNull(binding.navigationView.navigationView.menu.findItem(R.id.history))
        // Passing false skips the animation, so isDrawerOpen is true at once.
        binding.drawerLayout.openDrawer(GravityCompat.START, false)
        assertTrue(binding.drawerLayout.isDrawerOpen(binding.navigationView.navigationView))

        // A variable set on the included app bar is written when the enclosing binding runs.
        val theme = LightTheme.fromContext(activity)
        binding.appBarWithTab.viewModel = theme
        binding.executePendingBindings()
        // The cast requires the background to be a ColorDrawable, and its color must equal the
        // theme's navigation color.
        assertEquals(theme.navigationColor, (binding.appBarWithTab.toolbar.background as ColorDrawable).color)
    }
}
