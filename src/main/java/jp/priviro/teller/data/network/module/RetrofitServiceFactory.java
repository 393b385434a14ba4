package jp.priviro.teller.data.network.module;

import retrofit2.m;

public final class RetrofitServiceFactory implements dagger.a.b_2<RetrofitStoryApiProvider> {
    private final javax.a.a_2<m> retrofitProvider;

    private RetrofitServiceFactory(javax.a.a_2<m> retrofitProvider) {
        // The assert only runs when assertions are enabled, so a null provider is otherwise not
        // rejected.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final RetrofitStoryApiProvider a() {
        return new RetrofitStoryApiProvider((m)this.retrofitProvider.a());
    }

    public static dagger.a.b_2<RetrofitStoryApiProvider> create(javax.a.a_2<m> retrofitProvider) {
        return new RetrofitServiceFactory(retrofitProvider);
    }
}
