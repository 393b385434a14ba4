package jp.priviro.teller.data.network.module;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class NetworkApiFactory implements dagger.a.b_2<StoryApiProvider> {
    private final ApiClientUtils module;
    private final javax.a.a_2<RetrofitStoryApiProvider> apiServiceProvider;

    private NetworkApiFactory(ApiClientUtils module, javax.a.a_2<RetrofitStoryApiProvider> apiServiceProvider) {
        assert module != null;
        this.module = module;
        assert apiServiceProvider != null;
        this.apiServiceProvider = apiServiceProvider;
    }

    @Override
    public final StoryApiProvider a() {
        RetrofitStoryApiProvider impl = apiServiceProvider.a();
        return (StoryApiProvider)dagger.a.f.a((StoryApiProvider) impl, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.a.b_2<StoryApiProvider> create(ApiClientUtils module, javax.a.a_2<RetrofitStoryApiProvider> apiServiceProvider) {
        return new NetworkApiFactory(module, apiServiceProvider);
    }
}
