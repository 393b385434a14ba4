/*
 * Turns a TellerHttpException into a user-facing ErrorMessage whose strings come from Android
 * resources. The create function yields one of three shapes: a reloadable network message, a
 * message built from the server-reported error code and text, or a generic server message.
 */
package jp.priviro.teller.domain.error

import android.content.Context
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import jp.priviro.teller.R
import jp.priviro.teller.data.exception.TellerHttpException
import jp.priviro.teller.domain.model.ErrorMessage

class ErrorMessageMapper {

    companion object {

        // Network failures ask for a reload; server errors show the first reported error if there is one
        fun create(context: Context, exception: TellerHttpException) = when (exception.cause) {
            is UnknownHostException, is ConnectException, is SocketTimeoutException -> ErrorMessage(
                    title = context.getString(R.string.error_message_network_problem_title),
                    message = context.getString(R.string.error_message_network_problem_detail),
                    isReload = true
            )
            else -> exception.errors?.run {
                // Requires a non-empty error list, because first() throws NoSuchElementException
                // on an empty one.
                val errorObject = errors.first()
                // The code fills a placeholder in the title resource, and the message may be null.
                ErrorMessage(
                        title = context.getString(R.string.error_message_code, errorObject.code),
                        message = errorObject.message
                )
            } ?: ErrorMessage(
                    title = context.getString(R.string.error_message_server_problem_title),
                    message = context.getString(R.string.error_message_server_problem_detail)
            )
        }
    }
}
