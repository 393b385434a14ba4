package jp.priviro.teller.app

import com.google.firebase.analytics.FirebaseAnalytics
import jp.priviro.teller.ui.error.MaintenanceActivity
import jp.priviro.teller.ui.main.MainScreenSupport
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The application the manifest names starts, and its graph injects the activities. */
@RunWith(RobolectricTestRunner::class)
class TellerApplicationTest {

    @Test
    fun appStartsAndItsGraphInjectsAnActivityWhichSendsAppActive() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is TellerApplication)
        MainScreenSupport.startProcess()

        val activity = Robolectric.buildActivity(MaintenanceActivity::class.java).setup().get()

        assertNotNull(activity.apiGenerator.createStoryApi())
        // ProcessLifecycleOwner saw the first activity resume, so AppLifecycle sent app/active.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "app_active" })
    }
}
