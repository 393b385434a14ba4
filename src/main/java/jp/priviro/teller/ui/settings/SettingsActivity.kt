/*
 * Shows the settings screen inside a navigation drawer. onCreate injects dependencies, binds the
 * layout and toolbar, and registers the injected NavigationItemHandler as a lifecycle observer so
 * that it holds this activity. It then wires the drawer toggle, recolours the new story entry and
 * checks the settings item. onDestroy removes the drawer listener and the navigation listener that
 * onCreate set.
 */
package jp.priviro.teller.ui.settings

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.NavigationView
import android.support.v4.content.ContextCompat
import android.support.v7.app.ActionBarDrawerToggle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import dagger.android.AndroidInjection
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.databinding.ActivitySettingsBinding
import jp.priviro.teller.ui.common.BaseActivity
import jp.priviro.teller.ui.navigation.NavigationItemHandler

class SettingsActivity : BaseActivity() {
    @Inject
    lateinit var navigationItemHandler: NavigationItemHandler

    private lateinit var binding: ActivitySettingsBinding
    private lateinit var toggle: ActionBarDrawerToggle

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, as dagger-android expects, so the lateinit handler
        // is set before any use.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        setSupportActionBar(binding.appBarMain?.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(true)
        binding.appBarMain?.toolbar?.title = getString(R.string.title_activity_settings)

        // This must come before any menu tap, because the handler only holds this activity after
        // it sees lifecycle events, and the new story dialog needs that activity.
        lifecycle.addObserver(navigationItemHandler)

        toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.appBarMain?.toolbar,
            R.string.drawer_open,
            R.string.drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Matches the toggle icon to the drawer's current open or closed state.
        toggle.syncState()

        // add new story menu item color
        binding.navigationView.navigationView.let { navigationView: NavigationView ->
            val title = navigationView.menu.findItem(R.id.new_story).title

            val newStoryText = SpannableString(title)
            val color = ContextCompat.getColor(navigationView.context, R.color.colorPrimaryDark)
            // The span covers the whole title, from index 0 to its length, with no flags.
            newStoryText.setSpan(
                ForegroundColorSpan(color),
                0,
                newStoryText.length,
                0
            )
            navigationView.menu.findItem(R.id.new_story).title = newStoryText
            navigationView.setNavigationItemSelectedListener(navigationItemHandler)
            // Closes the drawer after every selection, whichever item was tapped.
            navigationItemHandler.setMenuItemCallback { _, _ ->
                binding.drawerLayout.closeDrawer(Gravity.START)
            }
            // Checks the settings item, since this is a SettingsActivity.
            NavigationItemHandler.updateMenuSelection(navigationView, this)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        binding.drawerLayout.removeDrawerListener(toggle)
        binding.navigationView.navigationView.setNavigationItemSelectedListener(null)
    }
}
