/*
 * Declares the AndroidInjector subcomponent for MainActivity; its nested Builder takes the
 * activity and builds the injector.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.main.MainActivity;

public abstract class MainActivityModule {

  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    abstract class Builder extends AndroidInjector.Builder<MainActivity> {
    }
  }
}
