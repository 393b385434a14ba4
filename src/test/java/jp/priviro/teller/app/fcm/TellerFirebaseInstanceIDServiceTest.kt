/*
 * Starts the token-refresh service with the instance-ID event and checks that the stub server
 * stored exactly the current token. setUp makes RxJava's io scheduler run work on the calling
 * thread, so the upload finishes inside startCommand before the assertion. tearDown stops the
 * server and resets the plugins, so later tests get the normal schedulers.
 */
package jp.priviro.teller.app.fcm

import jp.priviro.teller.ui.main.MainScreenSupport
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** A refreshed push token goes to the server through insertNotificationToken. */
@RunWith(RobolectricTestRunner::class)
class TellerFirebaseInstanceIDServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubServer

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = MainScreenSupport.startServer()
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
    }

    @Test
    fun refreshedTokenIsStoredByTheServer() {
        Robolectric.buildService(TellerFirebaseInstanceIDService::class.java,
                Intent(FirebaseInstanceIdService.ACTION_INSTANCE_ID_EVENT)).create().startCommand(0, 1)

        // Comparing every stored value makes a missing or second upload fail. The map's keys are
        // not checked.
        assertEquals(listOf(FirebaseInstanceId.getInstance().token), server.tokens.values.toList())
    }
}
