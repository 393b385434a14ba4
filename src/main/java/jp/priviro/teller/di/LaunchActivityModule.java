/*
 * Declares an injector subcomponent for LaunchActivity, with a Builder that accepts the activity
 * instance and creates its injector.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.launch.LaunchActivity;

public abstract class LaunchActivityModule {

  public interface LaunchActivitySubcomponent extends AndroidInjector<LaunchActivity> {
    abstract class Builder extends AndroidInjector.Builder<LaunchActivity> {
    }
  }
}
