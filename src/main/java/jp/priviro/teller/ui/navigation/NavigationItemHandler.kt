/*
 * Routes drawer menu taps to screens and tracks which host activity can show dialogs. A host adds
 * this object as a lifecycle observer, so every lifecycle event runs updateCallActivityLogic,
 * which holds the activity from creation until pause and drops it afterwards.
 * onNavigationItemSelected starts the matching screen in a new task through NavigationRouter, or
 * shows a dialog on the held activity, and then calls the host's callback. Each screen calls
 * updateMenuSelection to check its own menu item.
 */
package jp.priviro.teller.ui.navigation

import android.app.Activity
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.Lifecycle.Event.ON_ANY
import android.arch.lifecycle.Lifecycle.Event.ON_CREATE
import android.arch.lifecycle.Lifecycle.Event.ON_DESTROY
import android.arch.lifecycle.Lifecycle.Event.ON_PAUSE
import android.arch.lifecycle.Lifecycle.Event.ON_RESUME
import android.arch.lifecycle.Lifecycle.Event.ON_START
import android.arch.lifecycle.Lifecycle.Event.ON_STOP
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AlertDialog
import android.view.MenuItem
import jp.priviro.teller.R
import jp.priviro.teller.app.TellerApplication
import jp.priviro.teller.ui.history.HistoryActivity
import jp.priviro.teller.ui.main.MainActivity
import jp.priviro.teller.ui.settings.SettingsActivity

class NavigationItemHandler(
    private val app: TellerApplication,
    private val router: NavigationRouter
) : LifecycleObserver, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set by the host and run after every selection, whatever the item was.
     */
    private var menuItemCallback: ((MenuItem, Boolean) -> Unit)? = null
    private var intentLauncher: ((Intent) -> Unit)? = null
    /**
     * Non-null only between a create, start or resume event and the next pause, stop or destroy
     * event.
     */
    private var activity: Activity? = null

    fun setMenuItemCallback(callback: (MenuItem, Boolean) -> Unit) {
        this.menuItemCallback = callback
    }

    @OnLifecycleEvent(ON_ANY)
    fun updateCallActivityLogic(owner: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY itself falls to the else branch. Each real event maps to attached (create, start,
        // resume) or detached (pause, stop, destroy).
        val isRunningOrCreated = when (event) {
            ON_CREATE, ON_START, ON_RESUME -> true
            ON_PAUSE, ON_STOP, ON_DESTROY -> false
            else -> false
        }
        // Captures the owner only when nothing is held, so ON_START and ON_RESUME after ON_CREATE
        // keep the first capture. A pause clears it, so the next resume captures again. For a
        // fragment owner, the held activity may be null if the fragment is not attached.
        if (isRunningOrCreated && this.intentLauncher == null) {
            if (owner is Activity) {
                intentLauncher = owner::startActivity
                this.activity = owner
            }
            if (owner is Fragment) {
                intentLauncher = owner::startActivity
                this.activity = owner.activity
            }
        } else if (!isRunningOrCreated) {
            intentLauncher = null
            activity = null
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The local copy lets Kotlin smart-cast the mutable field for the null check below.
        val activity = activity
        when (item.itemId) {
            R.id.history -> router.startActivityInNewTask(Intent(router.app, HistoryActivity::class.java))
            R.id.home -> router.startActivityInNewTask(Intent(router.app, MainActivity::class.java))
            R.id.new_story -> if (activity != null) {
                AlertDialog.Builder(activity)
                    .setTitle(R.string.sorry_now_developing_dialog_title)
                    .setMessage(R.string.sorry_now_developing_dialog_message)
                    .setPositiveButton(R.string.action_close, NavigationRouter.NoOpClickListener)
                    .show()
            }
            R.id.settings -> router.startActivityInNewTask(Intent(router.app, SettingsActivity::class.java))
        }
        menuItemCallback?.invoke(item, false)

        // Returning false leaves the tapped item unchecked; each screen checks its own item
        // through updateMenuSelection.
        return false
    }

    companion object {
        fun updateMenuSelection(navigationView: NavigationView, activity: Activity) {
            when (activity) {
                is MainActivity -> {
                    val item: MenuItem = navigationView.menu.findItem(R.id.home)
                    item.isChecked = true
                }
                is HistoryActivity -> {
                    val item: MenuItem = navigationView.menu.findItem(R.id.history)
                    item.isChecked = true
                }
                is SettingsActivity -> {
                    val item: MenuItem = navigationView.menu.findItem(R.id.settings)
                    item.isChecked = true
                }
            }
        }
    }
}
