/*
 * Exercises StoryActivity under Robolectric against a StubServer. Each test opens the screen for a
 * story id and plays the player page's part: it finishes the WebView's page load, then posts
 * bridge messages of the form "name=argument". It then checks the javascript: URLs sent back to
 * the page, analytics events, dialogs, started intents and the reports the server received. setUp
 * makes Rx io work run on the calling thread, so the fetches finish inside setup(). Anything the
 * screen posts to the main looper runs only when a test idles it.
 */
package jp.priviro.teller.ui.story

import jp.priviro.teller.ui.main.MainScreenSupport
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Looper
import android.os.Vibrator
import android.preference.PreferenceManager
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import android.support.v7.widget.Toolbar
import com.facebook.FacebookActivity
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import jp.priviro.teller.R
import jp.priviro.teller.data.prefs.TutorialPreferences
import jp.priviro.teller.domain.model.StoryEntrySource
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.ui.theme.ToolbarTheme
import jp.priviro.teller.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowWebView
import org.robolectric.shadows.util.DataSource
import java.io.IOException
import stubserver.StubServer

/** The story screen on the REST stand-in; the player page's side is driven through AndroidBridge.postMessage. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [StoryActivityTest.RecordingWebView::class])
class StoryActivityTest {

    /** Keeps every URL the WebView is given, so each bridge call can be checked. */
    @Implements(WebView::class)
    class RecordingWebView : ShadowWebView() {
        /**
         * Every URL passed to loadUrl, in call order, for the one WebView this shadow belongs to:
         * the first is the player page itself, and the rest are the javascript: calls the fragment
         * makes.
         */
        val urls = mutableListOf<String>()

        @Implementation
        override fun loadUrl(url: String) {
            // Recorded before delegating, so a URL is listed even if the super call does something
            // further with it.
            urls += url
            // Delegating keeps ShadowWebView's own record of loaded URLs in step with this list.
            super.loadUrl(url)
        }
    }

    /**
     * Robolectric's application, used to build intents, read strings and preferences, and reach
     * system services.
     */
    private val app = RuntimeEnvironment.getApplication() as Application
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        // A trampoline io scheduler runs subscribeOn(io) work on the calling thread. Each server
        // response is therefore handled before open() returns, and tests need no waiting for the
        // network.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = MainScreenSupport.startServer()
        MainScreenSupport.startProcess()
    }

    @After
    fun tearDown() {
        // Stopping the server and resetting the Rx hooks after every test keeps one test's server
        // and scheduler from leaking into the next.
        server.stop()
        RxJavaPlugins.reset()
    }

    /**
     * Runs only the main-looper tasks that are due now; it does not move the clock, so delayed
     * work needs idleFor, as in the resume and call tests.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * setup() takes the activity through create, start and resume (plus visible). HISTORY is the
     * default source, which the first test sees logged as "history".
     */
    private fun open(id: String, from: StoryEntrySource = StoryEntrySource.HISTORY): ActivityController<StoryActivity> =
            Robolectric.buildActivity(StoryActivity::class.java, StoryActivity.createIntent(app, id, from.value)).setup()

    /**
     * The WebView belongs to the fragment in R.id.container; the !! calls fail the test at once if
     * the story fragment was never added.
     */
    private fun StoryActivity.webView(): WebView = supportFragmentManager.findFragmentById(R.id.container)!!.view!!.findViewById(R.id.webView)!!

    /** The player page has loaded: the fragment sends the story to it. */
    private fun StoryActivity.loadPage(): RecordingWebView =
            Shadow.extract<RecordingWebView>(webView()).apply { webViewClient.onPageFinished(webView(), urls.first()); idle() }

    /**
     * Calls the object the fragment registered under "AndroidBridge" as the page's script would,
     * then idles so work the bridge posts to the main thread has run before the test asserts.
     */
    private fun StoryActivity.post(message: String) {
        (Shadow.extract<ShadowWebView>(webView()).getJavascriptInterface("AndroidBridge") as StoryWebBridge).postMessage(message)
        idle()
    }

    /**
     * Pre-order walk: each view comes before its descendants, so first { it is ImageButton } picks
     * the earliest button in layout order.
     */
    private fun views(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Events accumulate over a test in logged order, which is why tests read last().
     */
    private fun events(name: String) = FirebaseAnalytics.getInstance(app).loggedEvents.filter { it.name == name }

    /**
     * The Snackbar's message view from the design library, found through the activity's view tree.
     */
    private fun snackbarText(activity: StoryActivity) =
            activity.findViewById<TextView>(android.support.design.R.id.snackbar_text)!!.text.toString()

    @Test
    fun opensTheStoryAndSendsItToThePlayer() {
        val activity = open("st3").get()
        val page = activity.loadPage()

        // The page URL is the API server root plus "player/"; every later URL is a javascript:
        // call into TellerBridge.
        assertEquals(app.getString(R.string.api_server) + "player/", page.urls.first())
        // The Kotlin literal \\\" is the two characters backslash and quote: the story JSON
        // reaches loadJSON inside a single-quoted script string with its quotes escaped.
        assertTrue(page.urls.any { it.startsWith("javascript:TellerBridge.loadJSON('[{\\\"name\\\":\\\"Aki\\\"") && it.contains("t-horror") })
        assertTrue(page.urls.any { it.startsWith("javascript:TellerBridge.loadSeries(") && it.contains("st4") })
        assertTrue(page.urls.any { it.startsWith("javascript:TellerBridge.loadAuthor(") && it.contains("Aoi") })
        assertTrue(page.urls.contains("javascript:TellerBridge.setLikeCount(300);"))
        // loadRelations is checked as the last call, so the relations are sent after the series,
        // author and like count.
        assertTrue(page.urls.last().startsWith("javascript:TellerBridge.loadRelations(") && page.urls.last().contains("st4"))
        assertEquals("The Night Bus 1", activity.findViewById<TextView>(R.id.title)!!.text)
        assertEquals("st3", events("story_start").last().params.getString("story_id"))
        assertEquals("history", events("story_start").last().params.getString("from"))
    }

    @Test
    fun unknownStoryShowsTheErrorDialogWhoseRetryFetchesAgain() {
        // The server has no story "nope", so the fetch fails and the screen shows its error
        // dialog.
        open("nope")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // A different dialog showing after the retry means the retry fetched again and failed
        // again, rather than leaving the first dialog up.
        assertNotSame(dialog, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun theErrorDialogOfAClosedScreenDoesNotHoldBackTheNextScreensOne() {
        val first = open("nope")
        val dialog = ShadowDialog.getLatestDialog()
        // Destroying the first screen while its dialog is up must not keep that dialog from being
        // replaced by the next screen's own.
        first.pause().stop().destroy()
        idle()

        open("nope")

        assertNotSame(dialog, ShadowDialog.getLatestDialog())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun storyWithAnEmptyTagListOpensWithTheDefaultToolbar() {
        val activity = open("st1").get()
        val story = activity.supportFragmentManager.findFragmentById(R.id.container)!!.arguments!!.getParcelable<StoryModel>(StoryFragment.STORY_KEY)!!

        // commitNow attaches the replacement fragment synchronously, so its view and toolbar
        // colour exist before the assertion.
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, StoryFragment().apply {
            arguments = Bundle().apply {
                // Same story with no tags, so the toolbar has no tag to take a theme from and must
                // keep the default background.
                putParcelable(StoryFragment.STORY_KEY, story.copy(tag = emptyList()))
                putString(StoryFragment.STORY_FROM_KEY, StoryEntrySource.HISTORY.value)
            }
        }).commitNow()

        assertEquals(ToolbarTheme.fromContext(activity).toolbarBackgroundColor,
                (activity.findViewById<Toolbar>(R.id.toolbar)!!.background as ColorDrawable).color)
    }

    @Test
    fun leavingKeepsTheLineAndReopeningOffersTheFirstLine() {
        val first = open("st1")
        first.get().loadPage()
        // Posting onNextLine=2 and then pausing logs story_leave with step 3.
        first.get().post("onNextLine=2")
        first.pause()
        assertEquals(3, events("story_leave").last().params.getInt("step"))

        val activity = open("st1").get()
        val page = activity.loadPage()
        // On reopening, the kept position comes back as goto(3) through evaluateJavascript, not
        // loadUrl.
        assertEquals("javascript:TellerBridge.goto(3);", page.lastEvaluatedJavascript)
        // Answering the script callback with null stands in for the page finishing goto. The
        // one-second idle then lets the delayed reveal of the WebView and the snackbar run.
        page.lastEvaluatedJavascriptCallback.onReceiveValue(null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, activity.webView().visibility)
        assertEquals(app.getString(R.string.story_jump_fo_fist_line_message), snackbarText(activity))

        // Cleared so first() below refers only to what the snackbar action sends.
        page.urls.clear()
        activity.findViewById<View>(android.support.design.R.id.snackbar_action)!!.performClick()
        idle()
        assertTrue(page.urls.first().startsWith("javascript:TellerBridge.loadJSON("))
        // Restarting from the first line still reports the step the reader had reached, 3.
        assertEquals(3, events("story_restart").last().params.getInt("step"))
    }

    @Test
    fun seriesLinkOpensTheNextStory() {
        val activity = open("st3").get()
        activity.loadPage()

        activity.post("showStoryFromSeries=st4")

        // nextStartedActivity takes the most recent intent the activity started.
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(StoryActivity::class.java.name, next.component!!.className)
        assertEquals("st4", next.getStringExtra("story_id_key"))
        // The new screen is told it came from the series, not from history.
        assertEquals("series", next.getStringExtra("story_from_key"))
    }

    @Test
    fun likeVibratesAndIsTracked() {
        val activity = open("st6").get()
        activity.loadPage()

        activity.post("onClickLikeButton=41")

        // A like is confirmed by a 30 ms vibration.
        assertEquals(30L, shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).milliseconds)
        assertEquals("st6", events("story_like").last().params.getString("story_id"))
    }

    @Test
    fun finishingTheTutorialOpensTheMainScreen() {
        val activity = open("st1", StoryEntrySource.TUTORIAL).get()
        val page = activity.loadPage()
        // Opened from the tutorial, the page is started with startTutorial and the toolbar is
        // hidden.
        assertEquals("TellerBridge.startTutorial();", page.lastEvaluatedJavascript)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.toolbar)!!.visibility)

        activity.post("finishTutorial=first")

        assertEquals("first", events("onboarding_finished").last().params.getString("kind"))
        // Finishing the tutorial stores the flag as true before the main screen opens and this one
        // finishes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(TutorialPreferences.PREF_KEY_APP_IS_SHOW_TUTORIAL, false))
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aNewTrackReleasesThePlayerOfTheTrackBefore() {
        // MediaInfo(65_000, 0) gives every data source a 65 s duration and no preparation delay,
        // so prepare completes at once.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(65_000, 0) }
        val activity = open("st1").get()
        activity.loadPage()
        activity.post("playMusic=${app.getString(R.string.api_server)}one.mp3")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // mediaPlayer is private, so it is read by reflection from the fragment now in the
        // container.
        val player = StoryFragment::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
        val first = player.get(fragment) as MediaPlayer
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(first).state)

        activity.post("playMusic=${app.getString(R.string.api_server)}two.mp3")

        // Playing a second track moves the first player to END, meaning it was released before the
        // new one started.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).state)
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player.get(fragment) as MediaPlayer).state)
    }

    @Test
    fun acceptedCallPlaysTheVoiceWithATimerAndCloses() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(65_000, 0) }
        val controller = open("st7")
        val activity = controller.get()
        activity.loadPage()

        // The argument is the caller's name and the voice URL, separated by a comma.
        activity.post("showCalling=Hana,${app.getString(R.string.api_server)}voice.mp3")
        // The call screen is a platform DialogFragment under the tag "calling", found through
        // fragmentManager rather than supportFragmentManager.
        val calling = activity.fragmentManager.findFragmentByTag("calling") as CallingDialogFragment
        val dialog = calling.dialog!!
        assertEquals("着信中", dialog.findViewById<TextView>(R.id.statusText)!!.text)
        assertTrue(views(dialog.window!!.decorView).any { it is TextView && it.text == "Hana" })
        assertTrue(shadowOf(app.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).isVibrating)

        // The first ImageButton in the dialog accepts the call.
        views(dialog.window!!.decorView).first { it is ImageButton }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(62))
        // After 62 s of playback the timer reads 01:02. Four seconds later, at 66 s, the 65 s
        // voice has ended, so the status text changes.
        assertEquals("01:02", dialog.findViewById<TextView>(R.id.statusText)!!.text)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals("通話終了", dialog.findViewById<TextView>(R.id.statusText)!!.text)
        // the app goes to the background within the second before the call screen closes
        controller.pause().saveInstanceState(Bundle()).stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aCallWhoseVoiceCannotBeLoadedCloses() {
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(65_000, 0) }
        val voice = "${app.getString(R.string.api_server)}voice.mp3"
        // setDataSource for this URL now throws, so accepting the call cannot load the voice.
        ShadowMediaPlayer.addException(DataSource.toDataSource(voice), IOException("no such voice"))
        val activity = open("st7").get()
        activity.loadPage()
        activity.post("showCalling=Hana,$voice")
        val calling = activity.fragmentManager.findFragmentByTag("calling") as CallingDialogFragment

        views(calling.dialog!!.window!!.decorView).first { it is ImageButton }.performClick()
        idle()

        // A failed voice load removes the call fragment instead of leaving the dialog open.
        assertNull(activity.fragmentManager.findFragmentByTag("calling"))
    }

    @Test
    fun shareComposesTheTweetOrOpensFacebook() {
        val activity = open("st2").get()
        activity.loadPage()

        activity.post("onClickShareButton=twitter")

        val tweet = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, tweet.action)
        val text = tweet.getStringExtra(Intent.EXTRA_TEXT)!!
        // The tweet text starts with the story title and the tag and ends with the story's short
        // link path.
        assertTrue(text.startsWith("Date Gone Wrong #TELLER ") && text.endsWith("/s/st2"))
        assertEquals("twitter", events("share_story_start").last().params.getString("share_provider"))

        activity.post("onClickShareButton=facebook")

        // Sharing to Facebook opens the Facebook SDK's own activity rather than a send intent.
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("facebook", events("share_story_start").last().params.getString("share_provider"))
    }

    @Test
    fun reportSendsTheReasonAndText() {
        val activity = open("st4").get()

        shadowOf(activity).clickMenuItem(R.id.report)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // sent at once, the report has the reason shown as chosen: the first
        assertEquals("copyright_violation", server.reports.last()["reason"])

        shadowOf(activity).clickMenuItem(R.id.report)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 1 selects the second reason, which reaches the server as "slander".
        dialog.listView.performItemClick(null, 1, 1)
        dialog.findViewById<EditText>(R.id.inputText)!!.setText("insults in line 1")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        val report = server.reports.last()
        assertEquals("st4", report["story_id"])
        assertEquals("slander", report["reason"])
        assertEquals("insults in line 1", report["message"])
        // A sent report is confirmed with a snackbar.
        assertEquals(app.getString(R.string.story_report_complete_message), snackbarText(activity))
    }

    @Test
    fun blockingTheAuthorConfirmsAndTellsTheName() {
        val activity = open("st6").get()

        shadowOf(activity).clickMenuItem(R.id.block)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        // The snackbar names the blocked author of story st6.
        assertEquals("Ren was blocked.", snackbarText(activity))
    }
}
