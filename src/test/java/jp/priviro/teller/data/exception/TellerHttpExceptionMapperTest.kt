/*
 * Feeds the mapper four inputs: an HTTP error wrapped in a RuntimeException, two network failures,
 * and an unrelated exception. It checks both the mapped error and the message that
 * ErrorMessageMapper builds from it. An error body gives the status code in the title and the
 * first entry of its errors array as the message. Network failures keep the original exception as
 * cause, with no parsed errors. Any other exception maps to null.
 */
package jp.priviro.teller.data.exception

import jp.priviro.teller.R
import jp.priviro.teller.data.json.MoshiProvider
import jp.priviro.teller.domain.error.ErrorMessageMapper
import okhttp3.MediaType
import okhttp3.ResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import retrofit2.Response
import java.net.SocketTimeoutException
import java.net.UnknownHostException

@RunWith(RobolectricTestRunner::class)
class TellerHttpExceptionMapperTest {

    private val mapper = TellerHttpExceptionMapper(MoshiProvider.createMoshi())
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun anErrorBodyGivesItsFirstErrorAsTheMessage() {
        val body = ResponseBody.create(MediaType.parse("application/json"),
            """{"errors":[{"code":404,"message":"No such story"}]}""")
        // The HttpException sits inside a RuntimeException, so the mapper must reach it through
        // the cause.
        val error = mapper.map(RuntimeException(HttpException(Response.error<Any>(404, body))))!!

        assertEquals(404, error.rawResponse!!.code())
        val message = ErrorMessageMapper.create(context, error)
        // The expected title formats the resource with the code as a Long, 404L.
        assertEquals(context.getString(R.string.error_message_code, 404L), message.title)
        assertEquals("No such story", message.message)
    }

    @Test
    fun networkFailuresAskForAReload() {
        val unknownHost = UnknownHostException("api")
        val timeout = SocketTimeoutException("slow")

        val hostError = mapper.map(unknownHost)!!
        assertSame(unknownHost, hostError.cause)
        // Errors stays null here because there is no response body to parse.
        assertNull(hostError.errors)
        assertSame(timeout, mapper.map(timeout)!!.cause)
        assertEquals(context.getString(R.string.error_message_network_problem_title),
            ErrorMessageMapper.create(context, hostError).title)
        assertNull(mapper.map(IllegalStateException()))
    }
}
