/*
 * Produces an AuthStore that wraps the SecuredPreferenceStore handed over by the injected
 * provider. The store is resolved on each get rather than when the factory is built.
 */
package jp.priviro.teller.data.secure;

import dagger.internal.Factory;
import javax.inject.Provider;

import devliving.online.securedpreferencestore.SecuredPreferenceStore;

public final class SecuredPreferenceStoreHolderFactory implements Factory<AuthStore> {
  private final Provider<SecuredPreferenceStore> securedPreferenceStoreProvider;

  private SecuredPreferenceStoreHolderFactory(
      Provider<SecuredPreferenceStore> securedPreferenceStoreProvider) {
    assert securedPreferenceStoreProvider != null;
    this.securedPreferenceStoreProvider = securedPreferenceStoreProvider;
  }

  @Override
  public AuthStore get() {
    // Each call returns a fresh AuthStore, so any sharing of the underlying store rests with how
    // the provider behaves, not with this factory.
    return new AuthStore(securedPreferenceStoreProvider.get());
  }

  public static Factory<AuthStore> create(
      Provider<SecuredPreferenceStore> securedPreferenceStoreProvider) {
    return new SecuredPreferenceStoreHolderFactory(securedPreferenceStoreProvider);
  }
}
