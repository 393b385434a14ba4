package logging.error

import jp.priviro.teller.data.exception.TellerHttpException
import timber.log.Timber

/**
 * Reports errors and error breadcrumbs through Timber.
 */
object ErrorLogger {

    @JvmStatic
    fun log(message: String) = Timber.e(message)

    @JvmStatic
    fun log(t: Throwable) = Timber.e(t)

    /**
     * An API error the screen already handles, so it is a warning rather than an error.
     */
    @JvmStatic
    fun warn(e: TellerHttpException) = Timber.w(e)
}
