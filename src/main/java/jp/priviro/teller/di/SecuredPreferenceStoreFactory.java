/*
 * Hands out the process-wide SecuredPreferenceStore shared instance on each get, without creating
 * a store itself.
 */
package jp.priviro.teller.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import devliving.online.securedpreferencestore.SecuredPreferenceStore;

public final class SecuredPreferenceStoreFactory implements Factory<SecuredPreferenceStore> {
  private final AppModule module;

  private SecuredPreferenceStoreFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SecuredPreferenceStore get() {
    // If getSharedInstance yields null, checkNotNull throws a NullPointerException carrying the
    // message below, so injection fails at this point rather than where the store is later used.
    SecuredPreferenceStore sharedInstance = SecuredPreferenceStore.getSharedInstance();
    return Preconditions.checkNotNull(
        sharedInstance,
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SecuredPreferenceStore> create(
      AppModule module) {
    return new SecuredPreferenceStoreFactory(module);
  }
}
