/*
 * Covers the two error screens. The first test puts the stub server into maintenance with a
 * message, so launching MainActivity leads to MaintenanceActivity. Its reload button must keep the
 * screen open while the server still answers 503. Once maintenance is off, reload must start
 * MainActivity with CLEAR_TOP and NEW_TASK and finish the screen. The second test builds
 * ForceUpdateActivity with a message extra and checks the shown text and the intent its button
 * starts.
 */
package jp.priviro.teller.ui.error

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import jp.priviro.teller.R
import jp.priviro.teller.ui.main.MainActivity
import jp.priviro.teller.ui.main.MainScreenSupport
import jp.priviro.teller.ui.main.MainScreenSupport.nextStarted
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ErrorScreensTest {

    @Test
    fun maintenanceReloadReturnsToMainOnceTheServerIsBack() {
        val server = MainScreenSupport.startServer()
        try {
            server.setMaintenance("Back at 10:00.")
            // the main screen's first call answers 503, which opens the maintenance screen
            Robolectric.buildActivity(MainActivity::class.java, MainScreenSupport.launch()).setup()
            val screen = Robolectric.buildActivity(MaintenanceActivity::class.java,
                    nextStarted(MaintenanceActivity::class.java.name)).setup().get()
            assertEquals("Back at 10:00.", screen.findViewById<TextView>(R.id.message_text_view)!!.text.toString())

            screen.findViewById<TextView>(R.id.reload_button)!!.performClick()
            nextStarted(MaintenanceActivity::class.java.name) // the health check was answered 503 too
            // Twenty rounds of a 10 ms sleep and an idle give the failed health check time to
            // arrive before asserting that the screen stayed open.
            repeat(20) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
            assertFalse(screen.isFinishing)

            server.setMaintenance(false)
            screen.findViewById<TextView>(R.id.reload_button)!!.performClick()
            val main = nextStarted(MainActivity::class.java.name)
            // Masking the flags to these two lets other flags on the intent pass the comparison.
            assertEquals(FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK, main.flags and (FLAG_ACTIVITY_CLEAR_TOP or FLAG_ACTIVITY_NEW_TASK))
            assertTrue(screen.isFinishing)
        } finally {
            // the main screen's error dialog is app-wide (DialogHelper): close it for later tests
            ShadowDialog.getLatestDialog()?.dismiss()
            server.stop()
        }
    }

    @Test
    fun forceUpdateShowsTheMessageAndItsButtonOpensTheStorePage() {
        val screen = Robolectric.buildActivity(ForceUpdateActivity::class.java,
                Intent(RuntimeEnvironment.getApplication(), ForceUpdateActivity::class.java)
                        .putExtra("message", "Please update.\\nThank you.")).setup().get()
        assertEquals("Please update.\nThank you.", screen.findViewById<TextView>(R.id.message_text_view)!!.text.toString())

        screen.findViewById<TextView>(R.id.open_button)!!.performClick()

        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals(Uri.parse("market://details?id=jp.priviro.teller"), store.data)
    }
}
