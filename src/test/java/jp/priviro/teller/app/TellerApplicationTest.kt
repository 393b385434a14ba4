package jp.priviro.teller.app

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer
import com.google.firebase.analytics.FirebaseAnalytics
import jp.priviro.teller.ui.error.MaintenanceActivity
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
        // Android starts the manifest's providers with the process; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)

        val activity = Robolectric.buildActivity(MaintenanceActivity::class.java).setup().get()

        assertNotNull(activity.apiGenerator.createStoryApi())
        // ProcessLifecycleOwner saw the first activity resume, so AppLifecycle sent app/active.
        assertTrue(FirebaseAnalytics.getInstance(app).loggedEvents.any { it.name == "app_active" })
    }
}
