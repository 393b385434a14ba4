/*
 * Forwards each activity resume and pause to the Adjust activity handler that TellerApplication
 * created. Each callback flips the handler's background flag and queues a ResumeTask or PauseTask
 * on the handler's executor. Without a handler, both callbacks do nothing.
 */
package jp.priviro.teller.app.tracking.adjust

import android.app.Activity

import com.adjust.sdk.Adjust

import jp.priviro.teller.app.startup.ActivityLifecycleAdapter

object AdjustLifecycleCallbacks: ActivityLifecycleAdapter() {
    override fun onActivityResumed(activity: Activity) {
        // Adjustが初期化済みならハンドラへ再開処理を投入
        val adjustInstance = Adjust.getDefaultInstance()
        if (adjustInstance.hasActivityHandler()) {
            val activityHandler = adjustInstance.activityHandler
            // The flag changes at once on the calling thread; the task itself runs later on the
            // executor.
            activityHandler.internalState.background = false
            activityHandler.executor.submit(com.adjust.sdk.ActivityHandler.ResumeTask(activityHandler))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Adjustが初期化済みならハンドラへ一時停止処理を投入
        val adjustInstance = Adjust.getDefaultInstance()
        if (adjustInstance.hasActivityHandler()) {
            val activityHandler = adjustInstance.activityHandler
            activityHandler.internalState.background = true
            activityHandler.executor.submit(com.adjust.sdk.ActivityHandler.PauseTask(activityHandler))
        }
    }
}
