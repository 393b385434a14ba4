/*
 * Four duration levels; VibrationHelper maps each to a millisecond length.
 */
package jp.priviro.teller.ui.helpers

enum class DurationUnit {
    VERY_SHORT,
    SHORT,
    MEDIUM,
    LONG;

    private var durationMillis: Long = 200L
}
