/*
 * Supplies TutorialPreferences backed by the SharedPreferences the injected provider returns. The
 * provider is kept unresolved and is consulted on every get call.
 */
package jp.priviro.teller.data.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TutorialPreferencesFactory implements Factory<TutorialPreferences> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private TutorialPreferencesFactory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public TutorialPreferences get() {
    // No instance is cached here, so every call builds a new TutorialPreferences object over
    // whatever the provider yields at that moment.
    return new TutorialPreferences(sharedPreferencesProvider.get());
  }

  public static Factory<TutorialPreferences> create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TutorialPreferencesFactory(sharedPreferencesProvider);
  }
}
