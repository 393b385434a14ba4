package jp.priviro.teller.app.tracking.adjust

import android.app.Activity

import com.adjust.sdk.e

import jp.priviro.teller.app.startup.ActivityLifecycleAdapter

/**
 * Stateless object, so one shared instance serves every activity.
 */
object AdjustLifecycleCallbacks: ActivityLifecycleAdapter() {
    override fun onActivityResumed(activity: Activity) {
        // Adjustが初期化済みならハンドラへ再開処理を投入
        val adjustInstance = e.a()
        if (adjustInstance.a()) {
            val activityHandler = adjustInstance.c
            // The flag is set before the task is queued, so the queued task already sees the
            // resumed state.
            activityHandler.g.c = false
            activityHandler.b.a(com.adjust.sdk.`a_2$6`(activityHandler))
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Adjustが初期化済みならハンドラへ一時停止処理を投入
        val adjustInstance = e.a()
        if (adjustInstance.a()) {
            val activityHandler = adjustInstance.c
            // Same order as in resume: the flag changes before the pause task is queued.
            activityHandler.g.c = true
            activityHandler.b.a(com.adjust.sdk.`a_2$16`(activityHandler))
        }
    }
}
