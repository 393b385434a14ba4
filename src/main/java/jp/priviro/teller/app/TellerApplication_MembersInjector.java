/*
 * Fills the two injector fields of a TellerApplication from the providers given to create. Each
 * injectMembers call reads both providers at that moment, assigning the activity injector first
 * and then the service injector.
 */
package jp.priviro.teller.app;

import android.app.Activity;
import android.app.Service;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class TellerApplication_MembersInjector implements MembersInjector<TellerApplication> {
  private final Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider;

  private final Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider;

  private TellerApplication_MembersInjector(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider is stored
    // and fails later, at get().
    assert activityInjectorProvider != null;
    this.activityInjectorProvider = activityInjectorProvider;
    assert serviceInjectorProvider != null;
    this.serviceInjectorProvider = serviceInjectorProvider;
  }

  public static MembersInjector<TellerApplication> create(
      Provider<DispatchingAndroidInjector<Activity>> activityInjectorProvider,
      Provider<DispatchingAndroidInjector<Service>> serviceInjectorProvider) {
    return new TellerApplication_MembersInjector(activityInjectorProvider, serviceInjectorProvider);
  }

  @Override
  public final void injectMembers(TellerApplication instance) {
    // Null is rejected before either provider is read, so neither provider's get() runs for a
    // failed injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dispatchingAndroidInjector = activityInjectorProvider.get();
    instance.dispatchingServiceInjector = serviceInjectorProvider.get();
  }
}
