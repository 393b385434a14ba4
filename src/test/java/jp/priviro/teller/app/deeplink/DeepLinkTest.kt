/*
 * Checks that a story link resolves, through the manifest, to the deep-link activity. That
 * activity then starts StoryActivity with the path id and query values as extras. A link it does
 * not know starts nothing. The helper open asserts the routing and that the entry finishes, for
 * every link, before returning whatever activity was started next.
 */
package jp.priviro.teller.app.deeplink

import android.content.Intent
import android.net.Uri
import jp.priviro.teller.ui.story.StoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** VIEW intents of the story links reach the deep-link entry, which opens the story. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private fun open(link: String): Intent? {
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // The manifest routes the link to the deep-link entry.
        val entry = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!.activityInfo.name
        assertEquals(DeepLinkActivity::class.java.name, entry)
        // Only create runs, so the forwarding must happen in onCreate. nextStartedActivity returns
        // null when no start was queued.
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, view).create().get()
        assertTrue(activity.isFinishing)
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun storyLinkOpensStoryActivityWithItsIdAndQueryParameters() {
        // The segment after /s/ becomes story_id, and each query parameter becomes an extra of the
        // same name.
        val started = open("https://app.example/s/st6?from=open_url&campaign=spring")!!

        assertEquals(StoryActivity::class.java.name, started.component!!.className)
        assertEquals("st6", started.getStringExtra("story_id"))
        assertEquals("open_url", started.getStringExtra("from"))
        assertEquals("spring", started.getStringExtra("campaign"))
        assertTrue(started.getBooleanExtra("is_deep_link_flag", false))
    }

    @Test
    fun unknownLinkOpensNothing() {
        assertNull(open("teller:///write/st6"))
        // The same unknown link is checked straight through the router, apart from any activity.
        assertNull(DeepLinkRouter.resolveIntent(RuntimeEnvironment.getApplication(), Uri.parse("teller:///write/st6")))
    }
}
