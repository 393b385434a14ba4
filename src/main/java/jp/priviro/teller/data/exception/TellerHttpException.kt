/*
 * Carries a network failure's message and cause plus, for HTTP errors, the raw response and parsed
 * errors; the short constructor leaves both null.
 */
package jp.priviro.teller.data.exception

import jp.priviro.teller.data.network.model.Errors
import okhttp3.Response

data class TellerHttpException(
    override val message: String,
    override val cause: Throwable,
    val rawResponse: Response?,
    val errors: Errors?
) : Exception(message, cause) {

    constructor(
        message: String,
        cause: Throwable
    ) : this(message, cause, null, null)

    companion object
}
