package jp.priviro.teller.data.glide;

import okhttp3.y;

public final class GlideModuleMembersInjector implements dagger.a_2<TellerGlideModule> {
    private final javax.a.a_2<y> okHttpClientProvider;

    private GlideModuleMembersInjector(javax.a.a_2<y> okHttpClientProvider) {
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final void a(TellerGlideModule instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The client is fetched from the provider on each injection. The module holds whatever
            // instance the provider yields.
            instance.okHttpClient = (y)this.okHttpClientProvider.a();
        }
    }

    public static dagger.a_2<TellerGlideModule> create(javax.a.a_2<y> okHttpClientProvider) {
        return new GlideModuleMembersInjector(okHttpClientProvider);
    }
}
