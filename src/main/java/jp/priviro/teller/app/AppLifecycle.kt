/*
 * Observes the whole app process's lifecycle once TellerApplication registers it with
 * ProcessLifecycleOwner, and logs each event through Timber. Only the resume callback does more:
 * it sends the app/active analytics event.
 */
package jp.priviro.teller.app

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context

import jp.priviro.teller.app.tracking.event.PredefinedEvent
import jp.priviro.teller.app.tracking.event.Tracker
import timber.log.Timber

class AppLifecycle(context: Context) : LifecycleObserver {

    /**
     * Built once per observer, so every resume reuses the same Tracker and its Firebase instance.
     */
    private val tracker = Tracker(context)

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        Timber.d("App onCreate")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        Timber.d("App onStart")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        Timber.d("App onResume")
        // Process-level ON_RESUME arrives when the first activity resumes, not on each activity
        // switch, so app/active counts entries to the foreground.
        tracker.track(PredefinedEvent.AppActiveEvent)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        Timber.d("App onPause")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        Timber.d("App onStop")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Timber.d("App onDestroy")
    }
}
