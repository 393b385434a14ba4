/*
 * Turns any throwable into a TellerHttpException by searching it and its causes for the first
 * recognised network or Retrofit HTTP failure. Unknown-host, connect and timeout failures keep
 * only their message and cause. An HTTP failure also carries the raw OkHttp response and any
 * errors decoded from its error body with the injected Moshi. The result is null when nothing in
 * the chain matches.
 */
package jp.priviro.teller.data.exception

import timber.log.Timber
import com.squareup.moshi.Moshi
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jp.priviro.teller.data.network.model.Errors
import okhttp3.Response
import org.funktionale.tries.Try
import retrofit2.HttpException

class TellerHttpExceptionMapper(
    private val moshi: Moshi
) {
    // Walks the cause chain until a known network or HTTP exception is found.
    fun map(src: Throwable): TellerHttpException? {
        var current: Throwable? = src
        while (current != null) {
            // The first matching link wins, so an outer wrapper around a SocketTimeoutException
            // still maps to the timeout case.
            when (current) {
                is UnknownHostException -> return current
                    .let { TellerHttpException(it.message ?: "UnknownHostException", it) }
                is ConnectException -> return current
                    .let { TellerHttpException(it.message ?: "ConnectException", it) }
                is SocketTimeoutException -> return current
                    .let { TellerHttpException(it.message ?: "SocketTimeoutException", it) }
                is HttpException -> {
                    val response: retrofit2.Response<*> = current.response()
                    val rawResponse: Response = response.raw()
                    // The HttpException's own cause is kept when present, otherwise the
                    // HttpException itself.
                    val error: Throwable = current.cause ?: current

                    val body = response.errorBody()
                    val source = body?.source()

                    // An error body that cannot be parsed is logged and yields no errors.
                    val errors = when (source) {
                        // With no error body, errors stays null.
                        null -> null
                        else -> Try {
                            // !! turns a null parse result into an exception.
                            moshi.adapter(Errors::class.java).fromJson(source)!!
                        }.fold({ it }, {
                            Timber.v(it, "error body: ${source.toString()}")
                            null
                        })
                    }

                    // The message is the raw response's string form, not the error body text.
                    return TellerHttpException(
                        rawResponse.toString(),
                        error,
                        rawResponse,
                        errors
                    )
                }
            }
            current = current.cause
        }
        return null
    }
}
