/*
 * Sends events through Tracker and checks both receivers. Firebase Analytics events are read back
 * from its logged list. Amplitude's stored events are read by pointing its upload at a
 * MockWebServer and parsing the request. The first test traces one story-start event to both. The
 * second builds an event with a Long parameter, which Tracker rejects with an exception, and
 * checks that nothing reached Firebase.
 */
package jp.priviro.teller.app.tracking.event

import com.amplitude.api.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.domain.model.TagModel
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Tracker hands each event to Firebase Analytics and Amplitude, by the rules it has for both. */
@RunWith(RobolectricTestRunner::class)
class TrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val firebase = FirebaseAnalytics.getInstance(app)
    private val amplitudeServer = MockWebServer()

    @After
    fun tearDown() = amplitudeServer.shutdown()

    /**
     * This story has tags "3" then "7", and only hasHistory varies. A story that has a history is
     * sent with is_unread 0.
     */
    private fun story(hasHistory: Boolean) = StoryModel(
            id = "st1", user = null,
            tag = listOf(TagModel("3", "love", null, null, null, null), TagModel("7", "horror", null, null, null, null)),
            history = null, seriesId = null, seriesIndex = null, series = null, title = "title",
            description = null, thumbnailUrl = null, scriptFormatVersion = null, scriptBody = null,
            length = 10, status = "published", isOfficial = true, likeCount = 5, opening = null,
            hasHistory = hasHistory, isSeries = false)

    @Test
    fun storyStartOfAReadStoryReachesFirebaseAndAmplitudeAsNotUnread() {
        Tracker(app).track(StoryEvent.StoryStart("history", story(hasHistory = true)))

        val sent = firebase.loggedEvents.last()
        assertEquals("story_start", sent.name)
        assertEquals(0, sent.params.getInt("is_unread"))
        // Tag ids are joined with a comma and a space in tag order, so "3" then "7" gives "3, 7".
        assertEquals("3, 7", sent.params.getString("tag_ids"))
        assertEquals("history", sent.params.getString("from"))

        // Amplitude keeps the raw name; its upload of the stored events shows what it was given.
        amplitudeServer.start()
        Amplitude.getInstance().setServerUrl(amplitudeServer.url("/").toString())
        Amplitude.getInstance().uploadEvents()
        val body = amplitudeServer.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        // The upload is a form body whose e= field holds the URL-encoded JSON array of events, so
        // it is decoded before parsing.
        val events = JSONArray(URLDecoder.decode(body.split("&").first { it.startsWith("e=") }.substring(2), "UTF-8"))
        // last keeps the check on the newest story/start if the upload carries more than one.
        val start = (0 until events.length()).map { events.getJSONObject(it) }.last { it.getString("event_type") == "story/start" }
        assertEquals(0, start.getJSONObject("event_properties").getInt("is_unread"))
        assertEquals("st1", start.getJSONObject("event_properties").getString("story_id"))
    }

    @Test
    fun aParameterOfAnotherTypeStopsTheEventBeforeAnythingIsSent() {
        // Counting before and after shows that no event was logged, whatever the log already held.
        val before = firebase.loggedEvents.size
        val event = object : AnalyticsEvent {
            override fun name() = "history/next_page"
            // The value is a Long, a type the tracker refuses, so track throws before logging.
            override fun parameters(): Map<String, Any> = mapOf("page_num" to 2L)
        }

        assertThrows(RuntimeException::class.java) { Tracker(app).track(event) }
        assertEquals(before, firebase.loggedEvents.size)
    }
}
