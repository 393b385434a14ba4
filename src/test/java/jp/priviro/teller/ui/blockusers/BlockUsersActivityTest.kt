/*
 * Drives BlockUsersActivity against a stub server. A user is blocked through the app's own
 * StoryApi, the screen is opened again so it loads that block, and tapping the row's unblock
 * button must empty both the list and the server's block list. The second test turns maintenance
 * on for the first unblock so that it fails, then turns it off and presses the error dialog's
 * positive button, expecting the retry to finish the unblock. Io work runs on the trampoline and
 * the main looper is idled after each step, so requests and their UI updates are done before each
 * assertion.
 */
package jp.priviro.teller.ui.blockusers

import jp.priviro.teller.ui.main.MainScreenSupport
import android.os.Looper
import android.support.v7.app.AlertDialog
import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import jp.priviro.teller.R
import jp.priviro.teller.ui.story.StoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.StubServer

/** The blocked-users screen on the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class BlockUsersActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // The trampoline runs io work at once on the calling thread instead of a background pool.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = MainScreenSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        // This runs after the server stops so the io override does not carry into later tests in
        // the same JVM.
        RxJavaPlugins.reset()
    }

    /**
     * Runs main-looper tasks due within the next 100 ms of its clock, including short delayed
     * posts.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    @Test
    fun unblockRemovesTheRowAndTheServersEntryThenShowsTheEmptyMessage() {
        val activity = Robolectric.buildActivity(BlockUsersActivity::class.java).setup().get()
        idle()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.blockusersFragment) as BlockUsersListFragment
        // No user is blocked yet, so the empty message shows.
        assertEquals(View.VISIBLE, fragment.binding.emptyMessage.visibility)

        // Block Ren through the app's own API, then open the screen again.
        val api = fragment.viewModelFactory.create(StoryViewModel::class.java).storyApi
        // The factory is used only to reach the StoryApi; blockingGet waits for the server's
        // answer before the screen is reopened.
        api.blockUser("u3").blockingGet()
        // A new activity is needed because the first one loaded its list while it was still empty.
        val again = Robolectric.buildActivity(BlockUsersActivity::class.java).setup().get()
        idle()
        val screen = again.supportFragmentManager.findFragmentById(R.id.blockusersFragment) as BlockUsersListFragment
        val list = screen.binding.recyclerView
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(View.GONE, screen.binding.emptyMessage.visibility)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.unblockButton)!!.performClick()
        idle()

        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, screen.binding.emptyMessage.visibility)
        // Asking the server directly shows that the unblock request was sent, not just that the
        // adapter dropped the row.
        assertTrue(api.fetchBlockUsers().blockingGet().items.isEmpty())
    }

    @Test
    fun retryAfterAFailedUnblockSendsTheUnblockAgain() {
        val first = Robolectric.buildActivity(BlockUsersActivity::class.java).setup().get()
        idle()
        val api = (first.supportFragmentManager.findFragmentById(R.id.blockusersFragment) as BlockUsersListFragment)
                .viewModelFactory.create(StoryViewModel::class.java).storyApi
        api.blockUser("u3").blockingGet()
        val activity = Robolectric.buildActivity(BlockUsersActivity::class.java).setup().get()
        idle()
        val list = (activity.supportFragmentManager.findFragmentById(R.id.blockusersFragment) as BlockUsersListFragment).binding.recyclerView

        // Maintenance is on only for the first click, so that unblock fails and raises the dialog.
        // It is off again before the dialog's positive button sends the retry.
        server.setMaintenance(true)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.unblockButton)!!.performClick()
        idle()
        server.setMaintenance(false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(api.fetchBlockUsers().blockingGet().items.isEmpty())
    }
}
