/*
 * Declares an AndroidInjector subcomponent for MaintenanceActivity, whose abstract Builder
 * receives the activity instance and builds its injector.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.error.MaintenanceActivity;

public abstract class MaintenanceActivityModule {

  public interface MaintenanceActivitySubcomponent extends AndroidInjector<MaintenanceActivity> {
    abstract class Builder extends AndroidInjector.Builder<MaintenanceActivity> {
    }
  }
}
