/*
 * Fills a TellerGlideModule's okHttpClient field with the provider's get result on each
 * injectMembers call. Instances come only from create, because the constructor is private.
 */
package jp.priviro.teller.data.glide;

import dagger.MembersInjector;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class GlideModuleMembersInjector implements MembersInjector<TellerGlideModule> {
    private final Provider<OkHttpClient> okHttpClientProvider;

    private GlideModuleMembersInjector(Provider<OkHttpClient> okHttpClientProvider) {
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public final void injectMembers(TellerGlideModule instance) {
        // A null target fails at once with a NullPointerException, so the field is never left
        // unset without notice.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.okHttpClient = this.okHttpClientProvider.get();
        }
    }

    public static MembersInjector<TellerGlideModule> create(Provider<OkHttpClient> okHttpClientProvider) {
        return new GlideModuleMembersInjector(okHttpClientProvider);
    }
}
