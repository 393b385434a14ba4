/*
 * Provides the app's default SharedPreferences, the file that PreferenceManager picks for the
 * Application's context, so every consumer of this binding reads and writes the same preference
 * data. The Application is resolved through its provider on each get call.
 */
package jp.priviro.teller.di;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Application> applicationProvider;

  private SharedPreferencesFactory(
      AppModule module, Provider<Application> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SharedPreferences get() {
    Application application = applicationProvider.get();
    // The Application itself serves as the Context here, which ties the preferences lookup to the
    // app package rather than to any single screen.
    SharedPreferences defaultSharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application);
    // A null result from the platform call becomes a NullPointerException with the message below
    // instead of reaching callers.
    return Preconditions.checkNotNull(
        defaultSharedPreferences,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, Provider<Application> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }
}
