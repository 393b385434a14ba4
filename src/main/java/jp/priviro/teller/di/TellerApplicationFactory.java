/*
 * Exposes the injected Application under its concrete TellerApplication type, so dependents can
 * ask for the subclass directly. Each get re-reads the provider and returns that same object, only
 * typed more narrowly.
 */
package jp.priviro.teller.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import jp.priviro.teller.app.TellerApplication;

public final class TellerApplicationFactory
    implements Factory<TellerApplication> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private TellerApplicationFactory(
      AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TellerApplication get() {
    Application application = applicationProvider.get();
    // The cast throws ClassCastException if the Application is some other subclass; a null passes
    // the cast and is then rejected by checkNotNull with a NullPointerException.
    return Preconditions.checkNotNull(
        (TellerApplication) application,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TellerApplication> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new TellerApplicationFactory(module, applicationProvider);
  }
}
