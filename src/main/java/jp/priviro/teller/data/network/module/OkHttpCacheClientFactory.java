/*
 * Builds an OkHttpClient from the shared client of NetworkModuleSettingProvider. A disk cache is
 * added in the app's external cache directory only when that directory exists. The cache uses
 * Glide's default disk cache directory name and size constants.
 */
package jp.priviro.teller.data.network.module;

import android.app.Application;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

import okhttp3.OkHttpClient;

public final class OkHttpCacheClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final NetworkModule module;
    private final javax.inject.Provider<Application> applicationProvider;

    private OkHttpCacheClientFactory(NetworkModule module, javax.inject.Provider<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final OkHttpClient get() {
        Application application = this.applicationProvider.get();
        // getExternalCacheDir returns null when shared storage is not available; in that case the
        // client is returned without a cache.
        File externalCacheDir = application.getExternalCacheDir();
        okhttp3.Cache cache;
        if (externalCacheDir != null) {
            File file = new File(externalCacheDir, DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
            cache = new okhttp3.Cache(file, DiskCache.Factory.DEFAULT_DISK_CACHE_SIZE);
        } else {
            cache = null;
        }
        OkHttpClient client = NetworkModuleSettingProvider.Companion.getInstance().getOkHttpClient();
        // Attach the disk cache only when external storage is available.
        if (cache != null) {
            // newBuilder starts from the shared client's settings, so the cached client keeps them
            // and the shared instance itself is not changed.
            OkHttpClient.Builder builder = client.newBuilder();
            builder.cache(cache);
            client = builder.build();
        }
        return dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(NetworkModule module, javax.inject.Provider<Application> applicationProvider) {
        return new OkHttpCacheClientFactory(module, applicationProvider);
    }
}
