/*
 * Runs HistoryActivity against a stub server that pages history two items at a time, on a 320 by
 * 240 dp screen so the list has to scroll. The test reads three stories through the app's
 * StoryApi, reopens the screen and checks newest-first order. It checks that scrolling loads the
 * last page and logs history_next_page with page_num 2, and that tapping the top row opens
 * StoryActivity for st6 from history.
 */
package jp.priviro.teller.ui.history

import jp.priviro.teller.ui.main.MainScreenSupport
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import jp.priviro.teller.R
import jp.priviro.teller.ui.story.StoryActivity
import jp.priviro.teller.ui.story.StoryViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** The read-history screen on the REST stand-in (two items a page), on a screen short enough to scroll. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h240dp")
class HistoryActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = MainScreenSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Each call builds a fresh activity, so the list loads the server's history as it stands at
     * that moment.
     */
    private fun open(): HistoryFragment {
        val activity = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.historyFragment) as HistoryFragment
    }

    /**
     * Reads the title of a row that is laid out; the !! fail if that position is off screen.
     */
    private fun RecyclerView.title(position: Int): String =
            findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.historyTitle)!!.text.toString()

    @Test
    fun readStoriesShowNewestFirstPageOnScrollAndOpenTheStory() {
        val empty = open()
        assertEquals(View.VISIBLE, empty.binding.emptyMessage.visibility)

        // Read three stories through the app's own API (history.put), st6 last.
        val api = empty.viewModelFactory.create(StoryViewModel::class.java).storyApi
        // blockingAwait finishes each put before the next starts, so the server records st1, st2
        // and st6 in that order, and st6 is the newest.
        listOf("st1", "st2", "st6").forEach { api.putHistory(mapOf("story_id" to it, "index" to 1)).blockingAwait() }

        val fragment = open()
        val list = fragment.binding.recyclerView
        assertEquals(View.GONE, fragment.binding.emptyMessage.visibility)
        assertEquals(3, list.adapter!!.itemCount) // two rows and the loading footer
        // The first page holds the two newest reads; the oldest comes with the next page.
        assertEquals(listOf("Umbrella", "Date Gone Wrong"), listOf(list.title(0), list.title(1)))

        // On this short screen 1000 px passes the two rows and the footer, which starts the next
        // page's load.
        list.scrollBy(0, 1000)
        idle()

        assertEquals(3, list.adapter!!.itemCount) // three rows, no footer: the last page
        assertEquals("First Message", list.title(2))
        assertEquals(2, FirebaseAnalytics.getInstance(app).loggedEvents.last { it.name == "history_next_page" }.params.getInt("page_num"))

        // Scrolling back to the top lays row 0 out again so its view holder exists for the click.
        list.scrollToPosition(0)
        idle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(fragment.activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, next.component!!.className)
        assertEquals("st6", next.getStringExtra("story_id_key"))
        assertEquals("history", next.getStringExtra("story_from_key"))
    }
}
