package jp.priviro.teller.data.logging

import timber.log.Timber

/**
 * The app's Timber tree: every log line goes to Logcat, tagged with the calling class.
 */
class LogTree : Timber.DebugTree()
