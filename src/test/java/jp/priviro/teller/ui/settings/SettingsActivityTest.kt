package jp.priviro.teller.ui.settings

import android.app.AlertDialog
import android.os.Looper
import android.widget.ListView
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

    private val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    private fun tap(position: Int) {
        val list = activity.findViewById<ListView>(R.id.listView)!!
        list.performItemClick(list.adapter.getView(position, null, list), position, position.toLong())
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun blockUsersRowOpensTheBlockedUsersScreen() {
        tap(4)
        assertEquals(BlockUsersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun licencesRowOpensTheLicenceList() {
        tap(8)
        assertEquals(OssLicensesMenuActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun appVersionRowShowsTheVersionName() {
        tap(9)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("1.0.4", shadowOf(dialog).message.toString())
    }
}
