/*
 * Each get() builds a new BasicAuthInterceptor, asking the AuthStore provider anew every time;
 * create() is the only way to make this factory, since the constructor is private.
 */
package jp.priviro.teller.data.network.interceptor;

import jp.priviro.teller.data.secure.AuthStore;

public final class BasicAuthInterceptorFactory implements dagger.internal.Factory<BasicAuthInterceptor> {
    private final javax.inject.Provider<AuthStore> authStoreProvider;

    private BasicAuthInterceptorFactory(javax.inject.Provider<AuthStore> authStoreProvider) {
        // Checked only with assertions on; otherwise a null provider fails later, at get().
        assert authStoreProvider != null;
        this.authStoreProvider = authStoreProvider;
    }

    @Override
    public final BasicAuthInterceptor get() {
        return new BasicAuthInterceptor(this.authStoreProvider.get());
    }

    public static dagger.internal.Factory<BasicAuthInterceptor> create(javax.inject.Provider<AuthStore> authStoreProvider) {
        return new BasicAuthInterceptorFactory(authStoreProvider);
    }

}
