package jp.priviro.teller.ui.launch

import jp.priviro.teller.ui.error.ForceUpdateActivity
import jp.priviro.teller.ui.main.MainScreenSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {

    @After
    fun tearDown() {
        System.clearProperty("remoteconfig.file")
    }

    @Test
    fun minimumVersionAbove104OpensForceUpdateWithTheMessage() {
        val config = File.createTempFile("remote_config", ".properties").apply { deleteOnExit() }
        config.writeText("android_minimum_version=1.0.5\nandroid_force_update_message=Please update Teller.\n")
        System.setProperty("remoteconfig.file", config.path)

        val next = MainScreenSupport.launch()

        assertEquals(ForceUpdateActivity::class.java.name, next.component!!.className)
        assertEquals("Please update Teller.", next.getStringExtra("message"))
    }
}
