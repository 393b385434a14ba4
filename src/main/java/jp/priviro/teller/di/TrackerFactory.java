/*
 * Builds a Tracker bound to the application context of the injected Application. Each get resolves
 * the provider and constructs a fresh Tracker, so callers do not share one instance through this
 * factory.
 */
package jp.priviro.teller.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import jp.priviro.teller.app.tracking.event.Tracker;

public final class TrackerFactory implements Factory<Tracker> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private TrackerFactory(
      AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Tracker get() {
    Application application = applicationProvider.get();
    // Passing the application context rather than an Activity ties the Tracker to the process
    // lifetime, so keeping it around does not hold a screen in memory.
    Context applicationContext = application.getApplicationContext();
    return Preconditions.checkNotNull(
        new Tracker(applicationContext),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Tracker> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new TrackerFactory(module, applicationProvider);
  }
}
