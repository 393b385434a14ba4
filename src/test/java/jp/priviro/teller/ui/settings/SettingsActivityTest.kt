/*
 * Opens SettingsActivity and taps its list rows by position. Row 4 must start BlockUsersActivity
 * and row 8 OssLicensesMenuActivity, and row 9 must show an alert with the version name 1.0.4. The
 * licence test also builds the licence screen from the started intent and checks the licence text
 * listed for several libraries.
 */
package jp.priviro.teller.ui.settings

import android.app.AlertDialog
import android.os.Looper
import android.widget.ListView
import android.widget.TextView
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import jp.priviro.teller.R
import jp.priviro.teller.ui.blockusers.BlockUsersActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** The settings rows, tapped in the order SettingsFragment lists them. */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /**
     * A field initialiser runs for each test instance, and JUnit makes a new instance per test, so
     * every test gets a fresh activity.
     */
    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun tap(position: Int) {
        val list = activity.findViewById<ListView>(R.id.listView)!!
        // performItemClick needs a row view; getView builds one from the adapter, which is enough
        // for the click listener.
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        // Idling runs any work the click posted, such as the version dialog.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun blockUsersRowOpensTheBlockedUsersScreen() {
        tap(4)
        assertEquals(BlockUsersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun licencesRowOpensTheLicenceListOfTheAppsLibraries() {
        tap(8)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(OssLicensesMenuActivity::class.java.name, intent.component!!.className)

        val list = Robolectric.buildActivity(OssLicensesMenuActivity::class.java, intent).setup().get().listView
        // Each row becomes a pair: the library name from the first text line and its licence text
        // from the second.
        val rows = (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
                .map { it.findViewById<TextView>(android.R.id.text1)!!.text.toString() to it.findViewById<TextView>(android.R.id.text2)!!.text.toString() }
        for (library in listOf("Retrofit", "OkHttp", "Glide", "RxJava", "Dagger", "Moshi", "Timber")) {
            // contains allows the second line to hold more than the licence name.
            assertTrue(library, rows.any { it.first == library && it.second.contains("Apache License 2.0") })
        }
        assertTrue(rows.contains("Amplitude Android SDK" to "MIT License"))
    }

    @Test
    fun appVersionRowShowsTheVersionName() {
        tap(9)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("1.0.4", shadowOf(dialog).message.toString())
    }
}
