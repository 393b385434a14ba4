/*
 * Contract for events that Tracker sends: a name and optional parameters.
 */
package jp.priviro.teller.app.tracking.event

interface AnalyticsEvent {
    fun name(): String
    fun parameters(): Map<String, Any>?
}
