/*
 * Sends two requests to a MockWebServer through an OkHttp client whose only interceptor is
 * BasicAuthInterceptor, and checks the headers it adds. After the calls, the id and password in
 * the secured preference store must be 20 characters each. Both requests must carry the same Basic
 * credentials built from those values, plus app version, platform and OS version headers.
 */
package jp.priviro.teller.data.network.interceptor

import android.app.Application
import android.os.Build
import devliving.online.securedpreferencestore.DefaultRecoveryHandler
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import jp.priviro.teller.data.secure.AuthStore
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BasicAuthInterceptorTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun sendsHeadersAndTheSameStoredCredentialsOnEveryCall() {
        val app = RuntimeEnvironment.getApplication() as Application
        // init must run before getSharedInstance, which hands back the store set up here.
        SecuredPreferenceStore.init(app, DefaultRecoveryHandler())
        val store = SecuredPreferenceStore.getSharedInstance()
        val client = OkHttpClient.Builder()
            .addInterceptor(BasicAuthInterceptor(AuthStore(store)))
            .build()
        server.enqueue(MockResponse().setBody("1"))
        server.enqueue(MockResponse().setBody("2"))

        // Each response is closed so its connection is released before the next call.
        repeat(2) { client.newCall(Request.Builder().url(server.url("/")).build()).execute().close() }

        // The empty default would give length 0, so the length checks below also prove that both
        // values were stored.
        val id = store.getString("infra_persistence_basic_auth_key_id", "")
        val pass = store.getString("infra_persistence_basic_auth_key_pass", "")
        assertEquals(20, id.length)
        assertEquals(20, pass.length)
        val first = server.takeRequest()
        val second = server.takeRequest()
        assertEquals(Credentials.basic(id, pass), first.getHeader("Authorization"))
        // Equal headers on both calls show the credentials are reused, not made anew for each
        // request.
        assertEquals(first.getHeader("Authorization"), second.getHeader("Authorization"))
        assertTrue(first.getHeader("User-Agent")!!.contains("Teller/1.0.4"))
        assertEquals("1.0.4", first.getHeader("X-App-Version"))
        assertEquals("Android", first.getHeader("X-Platform"))
        assertEquals(Build.VERSION.RELEASE, first.getHeader("X-OS-Version"))
    }
}
