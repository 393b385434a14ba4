package jp.priviro.teller.ui.helpers

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

object VibrationHelper {
    /**
     * Simple vibration helper.
     *
     * Vibration lasts for the length given by [duration].
     * To use the method, add <uses-permission android:name="android.permission.VIBRATE"/> to AndroidManifest file.
     *
     */
    fun vibrateFor(context: Context, duration: DurationUnit) {

        // Vibration length
        val duration = when (duration) {
            DurationUnit.VERY_SHORT -> 30L
            DurationUnit.SHORT -> 200L
            DurationUnit.MEDIUM -> 500L
            DurationUnit.LONG -> 1_000L
        }

        vibrate(context, duration)
    }

    fun vibrate(context: Context, durationMillis: Long) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // Vibrate
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // DEFAULT_AMPLITUDE leaves the vibration strength to the device.
            vibrator.vibrate(VibrationEffect.createOneShot(durationMillis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(durationMillis)
        }
    }
}
