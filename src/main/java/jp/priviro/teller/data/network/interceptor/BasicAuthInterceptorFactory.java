package jp.priviro.teller.data.network.interceptor;

import jp.priviro.teller.data.secure.AuthStore;

public final class BasicAuthInterceptorFactory implements dagger.internal.Factory<BasicAuthInterceptor> {
    private final javax.inject.Provider<AuthStore> cacheProvider;

    private BasicAuthInterceptorFactory(javax.inject.Provider<AuthStore> cacheProvider) {
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final BasicAuthInterceptor get() {
        return new BasicAuthInterceptor((AuthStore)this.cacheProvider.get());
    }

    public static dagger.internal.Factory<BasicAuthInterceptor> create(javax.inject.Provider<AuthStore> cacheProvider) {
        return new BasicAuthInterceptorFactory(cacheProvider);
    }

}
