/*
 * Wraps a Retrofit provider: get() builds a new RetrofitStoryApiProvider around the Retrofit it
 * returns, and create() is the public entry, since the constructor is private.
 */
package jp.priviro.teller.data.network.module;

import retrofit2.Retrofit;

public final class RetrofitStoryApiProviderFactory implements dagger.internal.Factory<RetrofitStoryApiProvider> {
    private final javax.inject.Provider<Retrofit> retrofitProvider;

    private RetrofitStoryApiProviderFactory(javax.inject.Provider<Retrofit> retrofitProvider) {
        // The assert only runs when assertions are enabled, so a null provider is otherwise not
        // rejected.
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public final RetrofitStoryApiProvider get() {
        // Nothing is cached here, so two calls give two providers, each holding whatever Retrofit
        // the provider hands out at that moment.
        return new RetrofitStoryApiProvider(this.retrofitProvider.get());
    }

    public static dagger.internal.Factory<RetrofitStoryApiProvider> create(javax.inject.Provider<Retrofit> retrofitProvider) {
        return new RetrofitStoryApiProviderFactory(retrofitProvider);
    }
}
