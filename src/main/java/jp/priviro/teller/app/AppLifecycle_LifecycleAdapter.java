/*
 * Forwards lifecycle events to an AppLifecycle target by calling the one target method that
 * matches each event. When a MethodCallsLogger is passed in, each call goes ahead only if
 * approveCall returns true for that method name, so the logger can suppress it.
 */
package jp.priviro.teller.app;

import android.arch.lifecycle.GeneratedAdapter;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MethodCallsLogger;

public class AppLifecycle_LifecycleAdapter implements GeneratedAdapter {
  final AppLifecycle target;

  AppLifecycle_LifecycleAdapter(AppLifecycle target) {
    this.target = target;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass does nothing; the target is reached only through the event-specific branches
    // below.
    if (onAny) {
      return;
    }
    // Each branch returns after a match, so at most one target method runs per event. ON_ANY and
    // any unmatched value fall through with nothing called.
    if (event == Lifecycle.Event.ON_CREATE) {
      if (!hasLogger || logger.approveCall("onCreate", 1)) {
        target.onCreate();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        target.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        target.onResume();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        target.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        target.onStop();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onDestroy", 1)) {
        target.onDestroy();
      }
      return;
    }
  }
}
