/*
 * Sends one AnalyticsEvent to Firebase Analytics and Amplitude, then logs it through Timber.
 * Firebase gets the name with slashes turned into underscores, so history/next_page becomes
 * history_next_page, while Amplitude gets the name unchanged.
 */
package jp.priviro.teller.app.tracking.event

import android.content.Context
import android.os.Bundle

import com.amplitude.api.Amplitude
import com.google.firebase.analytics.FirebaseAnalytics

import org.json.JSONObject
import timber.log.Timber

class Tracker(context: Context) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    fun track(event: AnalyticsEvent) {
        val name = event.name()
        val parameters = event.parameters()

        // パス区切り記号（/）をアンダースコア（_）に変換
        val firebaseEventName = name.replace("/", "_")
        // Only String, Int, Float, Double and Boolean values fit. Any other type, such as a Long,
        // throws here before either service receives the event.
        val bundle = Bundle().apply {
            parameters?.let {
                parameters.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putInt(key, value)
                        is Float -> putFloat(key, value)
                        is Double -> putDouble(key, value)
                        is Boolean -> putBoolean(key, value)
                        else -> throw RuntimeException("not support value type")
                    }
                }
            }
        }

        // FirebaseAnalyticsでイベント送信
        firebaseAnalytics.logEvent(firebaseEventName, bundle)

        // Amplitudeでイベント送信
        runCatching {
            // Null parameters become an empty JSON object. A failure in this block is logged and
            // does not stop the debug log below.
            val json = JSONObject(parameters ?: emptyMap<String, Any>())
            Amplitude.getInstance().logEvent(name, json)
        }
                .onFailure { Timber.e(it) }

        Timber.d("[AnalyticsTracker] $name : $parameters")
    }
}
