package jp.priviro.teller.data.network.interceptor;

import jp.priviro.teller.data.secure.AuthStore;

public final class InterceptorFactory implements dagger.a.b_2<BasicAuthInterceptor> {
    private final javax.a.a_2<AuthStore> cacheProvider;

    private InterceptorFactory(javax.a.a_2<AuthStore> cacheProvider) {
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public final BasicAuthInterceptor a() {
        return new BasicAuthInterceptor((AuthStore)this.cacheProvider.a());
    }

    public static dagger.a.b_2<BasicAuthInterceptor> create(javax.a.a_2<AuthStore> cacheProvider) {
        return new InterceptorFactory(cacheProvider);
    }

}
