/*
 * Exercises MainActivity as LaunchActivity opens it, through MainScreenSupport, against a stub
 * server that each test starts and stops. The tests cover the tab titles and the recommended
 * page's order, paging in the user-stories list, and a tab tap several pages away with its
 * tab_change event. They also check that the launch cover is hidden after a recreate during
 * loading, the story tap's intent, and that the first-launch dialog opens its card's story and
 * appears only once. Waits go through waitUntil, which idles the main looper until a condition
 * holds or 15 seconds pass.
 */
package jp.priviro.teller.ui.main

import android.os.Looper
import android.support.design.widget.TabLayout
import android.support.v4.app.DialogFragment
import android.support.v4.view.ViewPager
import android.view.ViewGroup
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import jp.priviro.teller.R
import jp.priviro.teller.ui.launch.LaunchViewFragment
import jp.priviro.teller.ui.main.MainScreenSupport.adapter
import jp.priviro.teller.ui.main.MainScreenSupport.find
import jp.priviro.teller.ui.main.MainScreenSupport.nextStarted
import jp.priviro.teller.ui.main.MainScreenSupport.page
import jp.priviro.teller.ui.main.MainScreenSupport.startMain
import jp.priviro.teller.ui.main.MainScreenSupport.texts
import jp.priviro.teller.ui.main.MainScreenSupport.waitUntil
import jp.priviro.teller.ui.story.StoryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private lateinit var server: StubServer

    @Before
    fun setUp() {
        server = MainScreenSupport.startServer()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun startShowsTheStandInsTagsAndTheRecommendedStories() {
        val main = startMain().get()

        val tabs = find(main.window.decorView, TabLayout::class.java)!!
        // Five tabs: two fixed ones, then the server's tags; the pager starts on index 1.
        assertEquals(listOf("一般投稿", "オススメ", "Love", "Horror", "Comedy"),
                (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, main.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        // recommended = the official stories, newest first, under the pickup banner
        val list = page(main, PageType.RECOMMENDED)!!.binding.recyclerView
        // Position 0 is the pickup banner, so the newest official story sits at 1.
        assertTrue(texts(list.findViewHolderForAdapterPosition(1)!!.itemView).contains("Date Gone Wrong"))
        // Row 2 may be below the screen, so it is scrolled into view and waited for before its
        // texts are read.
        list.scrollToPosition(2)
        waitUntil("the start page's second row") { list.findViewHolderForAdapterPosition(2) != null }
        assertTrue(texts(list.findViewHolderForAdapterPosition(2)!!.itemView).contains("First Message"))
        // single also fails if more than one cover fragment exists.
        assertTrue(main.supportFragmentManager.fragments.filterIsInstance<LaunchViewFragment>().single().isHidden)
    }

    @Test
    @Config(qualifiers = "w360dp-h320dp") // two rows must not fit, or the list keeps no loading footer
    fun scrollingToTheEndLoadsTheNextPage() {
        val main = startMain().get()
        main.findViewById<ViewPager>(R.id.viewPager)!!.currentItem = 0
        val cgm = page(main, PageType.CGM)!!
        waitUntil("the first page of users' stories") { texts(cgm.binding.recyclerView).contains("Umbrella") }
        val before = cgm.adapter()!!.itemCount

        // 10 000 px reaches the end of the first page whatever its length, which triggers the next
        // page's request.
        cgm.binding.recyclerView.scrollBy(0, 10_000)

        waitUntil("the next page") { cgm.adapter()!!.itemCount > before }
        // texts sees only attached children, so the list is scrolled to bring the next page's rows
        // into view.
        cgm.binding.recyclerView.scrollToPosition(2)
        waitUntil("the next page's first story") { texts(cgm.binding.recyclerView).contains("The Night Bus 3") }
    }

    @Test
    fun tapOnATabThreePagesAwayOpensThatPage() {
        val main = startMain().get()
        val tabs = find(main.window.decorView, TabLayout::class.java)!!

        (tabs.getChildAt(0) as ViewGroup).getChildAt(4).performClick() // "Comedy"

        // Index 4 is the fifth tab, three pages from the start page at index 1.
        assertEquals(4, main.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        // The Comedy page is found by the tag id in its page info rather than by position in the
        // fragment list.
        val comedy = main.supportFragmentManager.fragments.filterIsInstance<StoryListFragment>().first {
            it.arguments?.getParcelable<MainPageInfo>(StoryListFragment.PAGE_INFO_KEY)?.tag?.id == "t-comedy"
        }
        // adapter() is null until the fragment's view exists, so that check comes before reading
        // the rows.
        waitUntil("the Comedy page's stories") { comedy.adapter() != null && texts(comedy.binding.recyclerView).contains("Date Gone Wrong") }
        // last picks the newest tab_change event, the one this tap logged.
        val change = FirebaseAnalytics.getInstance(main).loggedEvents.last { it.name == "tab_change" }
        assertEquals("recommendation", change.params.getString("from"))
        assertEquals("tag_t-comedy", change.params.getString("to"))
    }

    @Test
    fun recreatedWhileThePagesLoadTheRestoredLaunchCoverIsHiddenWhenTheyCome() {
        // launch runs before the io override, so LaunchActivity's own work uses the normal
        // scheduler.
        val intent = MainScreenSupport.launch()
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val main = try {
            // Io tasks queue on the TestScheduler until triggerActions. The pages are still
            // loading when recreate rebuilds the activity and its restored fragments, and only
            // then does the queued work run.
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().recreate().also { io.triggerActions() }
        } finally {
            // Resetting in finally keeps a failed build from leaving the TestScheduler in place
            // for later tests.
            RxJavaPlugins.reset()
        }

        // The activity is read through the controller on every check, since recreate gave it a new
        // instance.
        waitUntil("the pages") { main.get().supportFragmentManager.fragments.any { it is StoryListFragment } }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.get().supportFragmentManager.fragments.filterIsInstance<LaunchViewFragment>().single().isHidden)
    }

    @Test
    fun tapOnAStoryOpensStoryActivityWithItsId() {
        val main = startMain().get()
        val list = page(main, PageType.RECOMMENDED)!!.binding.recyclerView

        // row 0 is the pickup banner; row 1 the newest official story
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val story = nextStarted(StoryActivity::class.java.name)
        // st2 is the newest official story, the first row under the banner.
        assertEquals("st2", story.getStringExtra("story_id_key"))
    }

    @Test
    fun firstLaunchDialogShowsOnceAndItsCardOpensTheStory() {
        val first = startMain().get()
        // The dialog is looked up by its fragment tag, firstLaunch.
        val dialog = first.supportFragmentManager.findFragmentByTag("firstLaunch") as DialogFragment
        assertTrue(dialog.dialog!!.isShowing)
        dialog.dialog!!.findViewById<android.view.View>(R.id.hollerCard)!!.performClick()
        // the card's story id comes from remote config (stubs/stubserver/remote_config.properties)
        assertEquals("st3", nextStarted(StoryActivity::class.java.name).getStringExtra("story_id_key"))

        // A second MainActivity must not add the firstLaunch dialog again, so the shown-once state
        // outlives the first activity.
        val second = Robolectric.buildActivity(MainActivity::class.java,
                MainActivity.createIntent(first, false)).setup().get()
        assertNull(second.supportFragmentManager.findFragmentByTag("firstLaunch"))
    }
}
