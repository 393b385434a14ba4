/*
 * Fixed app and onboarding events. The two objects carry no parameters, so Tracker sends them with
 * an empty bundle, while OnboardingFinishedEvent sends its kind string under the key kind.
 */
package jp.priviro.teller.app.tracking.event

sealed class PredefinedEvent: AnalyticsEvent {
    object AppActiveEvent : PredefinedEvent() {
        override fun name() = "app/active"
        override fun parameters(): Map<String, Any>? = null
    }

    object OnboardingStartEvent : PredefinedEvent() {
        override fun name() = "onboarding/start"
        override fun parameters(): Map<String, Any>? = null
    }

    class OnboardingFinishedEvent(private val kind: String) : PredefinedEvent() {
        override fun name() = "onboarding/finished"
        override fun parameters() = mapOf("kind" to kind)
    }
}
