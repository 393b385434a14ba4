package logging.extensions

import timber.log.Timber

/**
 * Logs the receiver as an error line.
 */
fun String.e() = Timber.e(this)

/**
 * Logs a caught throwable with its stack trace.
 */
fun e(t: Throwable) = Timber.e(t)
