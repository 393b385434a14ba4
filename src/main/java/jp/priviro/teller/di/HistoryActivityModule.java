/*
 * Declares the AndroidInjector subcomponent for HistoryActivity; its Builder takes the activity
 * and produces the matching injector.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.history.HistoryActivity;

public abstract class HistoryActivityModule {

  public interface HistoryActivitySubcomponent extends AndroidInjector<HistoryActivity> {
    abstract class Builder extends AndroidInjector.Builder<HistoryActivity> {
    }
  }
}
