/*
 * Builds a ViewModelFactory from a map that links ViewModel classes to providers that create them.
 * The map is taken from its provider on each get, and every call yields a new ViewModelFactory.
 */
package jp.priviro.teller.di;

import android.arch.lifecycle.ViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Map;

public final class ViewModelFactoryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  private ViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    assert creatorsProvider != null;
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The per-class providers in the map are passed on unresolved, so no ViewModel is created
    // here; creation waits until the factory is asked for a class.
    return new ViewModelFactory(creatorsProvider.get());
  }

  public static Factory<ViewModelFactory> create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new ViewModelFactoryFactory(creatorsProvider);
  }
}
