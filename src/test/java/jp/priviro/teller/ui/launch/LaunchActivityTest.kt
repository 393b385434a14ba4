/*
 * Checks which screen LaunchActivity opens. A temporary properties file, named by the
 * remoteconfig.file system property, supplies remote config values. A minimum version of 1.0.5
 * sends the launch to ForceUpdateActivity with the config's message, unless the installed
 * versionName is raised to 1.1.0. Another test checks that an action_url's story id and query
 * reach the started intent with from set to open_url.
 */
package jp.priviro.teller.ui.launch

import android.content.Intent
import jp.priviro.teller.ui.error.ForceUpdateActivity
import jp.priviro.teller.ui.main.MainActivity
import jp.priviro.teller.ui.main.MainScreenSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Clearing the property keeps later launches from reading this test's config file.
        System.clearProperty("remoteconfig.file")
    }

    private fun remoteConfig(text: String) {
        // deleteOnExit removes the file only when the JVM ends, so each call leaves its own file
        // until then.
        val config = File.createTempFile("remote_config", ".properties").apply { deleteOnExit() }
        config.writeText(text)
        System.setProperty("remoteconfig.file", config.path)
    }

    @Test
    fun minimumVersionAbove104OpensForceUpdateWithTheMessage() {
        remoteConfig("android_minimum_version=1.0.5\nandroid_force_update_message=Please update Teller.\n")

        val next = MainScreenSupport.launch()

        assertEquals(ForceUpdateActivity::class.java.name, next.component!!.className)
        assertEquals("Please update Teller.", next.getStringExtra("message"))
    }

    @Test
    fun theInstalledVersionIsTheOneComparedWithTheMinimum() {
        remoteConfig("android_minimum_version=1.0.5\n")
        // With 1.1.0 installed the same minimum of 1.0.5 is met, which shows that the installed
        // versionName is what gets compared.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "1.1.0"

        assertEquals(MainActivity::class.java.name, MainScreenSupport.launch().component!!.className)
    }

    @Test
    fun anActionUrlWithAQueryKeepsItAndGetsTheOpenUrlMarker() {
        // The story id is the path's last segment, and the campaign query parameter must come
        // through as its own extra.
        val intent = Intent(app, LaunchActivity::class.java).putExtra("action_url", "https://app.example/s/st6?campaign=spring")

        val next = shadowOf(Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()).nextStartedActivity

        assertEquals("st6", next.getStringExtra("story_id"))
        assertEquals("spring", next.getStringExtra("campaign"))
        assertEquals("open_url", next.getStringExtra("from"))
    }
}
