/*
 * Supplies the StoryApiProvider binding by returning the RetrofitStoryApiProvider from the
 * injected provider, so anything that asks for the interface receives that implementation.
 * Instances come only from create, because the constructor is private.
 */
package jp.priviro.teller.data.network.module;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class NetworkApiFactory implements dagger.internal.Factory<StoryApiProvider> {
    private final NetworkModule module;
    private final javax.inject.Provider<RetrofitStoryApiProvider> apiServiceProvider;

    private NetworkApiFactory(NetworkModule module, javax.inject.Provider<RetrofitStoryApiProvider> apiServiceProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public final StoryApiProvider get() {
        RetrofitStoryApiProvider impl = apiServiceProvider.get();
        // A null from the provider throws a NullPointerException with this message instead of
        // being passed on to dependents.
        return dagger.internal.Preconditions.checkNotNull(impl, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<StoryApiProvider> create(NetworkModule module, javax.inject.Provider<RetrofitStoryApiProvider> apiServiceProvider) {
        return new NetworkApiFactory(module, apiServiceProvider);
    }
}
