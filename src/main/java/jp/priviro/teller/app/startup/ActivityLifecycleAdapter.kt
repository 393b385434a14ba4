/*
 * Each of the seven callbacks returns Unit and does nothing, so a subclass overrides only the
 * events it reacts to.
 */
package jp.priviro.teller.app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty ActivityLifecycleCallbacks, so a subclass overrides only the callbacks it needs.
 */
abstract class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    /**
     * savedInstanceState is null on a first start and holds the saved state when the activity is
     * recreated.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit
}
