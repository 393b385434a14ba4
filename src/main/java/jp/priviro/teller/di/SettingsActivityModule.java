package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.settings.SettingsActivity;

public abstract class SettingsActivityModule {

  /**
   * Dagger-android injector for SettingsActivity; its Builder receives the activity instance to
   * inject.
   */
  public interface SettingsActivitySubcomponent extends AndroidInjector<SettingsActivity> {
    abstract class Builder extends AndroidInjector.Builder<SettingsActivity> {
    }
  }
}
