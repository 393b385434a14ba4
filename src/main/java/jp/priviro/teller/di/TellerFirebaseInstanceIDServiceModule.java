/*
 * Declares an AndroidInjector subcomponent for TellerFirebaseInstanceIDService; its Builder takes
 * the service instance and builds the injector for it.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.app.fcm.TellerFirebaseInstanceIDService;

public abstract class TellerFirebaseInstanceIDServiceModule {

  public interface TellerFirebaseInstanceIDServiceSubcomponent extends AndroidInjector<TellerFirebaseInstanceIDService> {
    abstract class Builder extends AndroidInjector.Builder<TellerFirebaseInstanceIDService> {
    }
  }
}
