package jp.priviro.teller.data.network.module;

import android.app.Application;

import java.io.File;

import okhttp3.y;

public final class OkHttpCacheClientFactory implements dagger.a.b_2<y> {
    private final ApiClientUtils module;
    private final javax.a.a_2<Application> applicationProvider;

    private OkHttpCacheClientFactory(ApiClientUtils module, javax.a.a_2<Application> applicationProvider) {
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final y a() {
        Application application = this.applicationProvider.a();
        File externalCacheDir = application.getExternalCacheDir();
        okhttp3.c cache;
        if (externalCacheDir != null) {
            // The cache lives in a named subdirectory of the external cache dir, so it is kept
            // apart from other cached files.
            File file = new File(externalCacheDir, "image_manager_disk_cache");
            cache = new okhttp3.c(file);
        } else {
            // A null cache means the shared client below is returned unchanged.
            cache = null;
        }
        y client = NetworkModuleSettingProvider.Companion.getInstance().getOkHttpClient();
        // Attach the disk cache only when external storage is available.
        if (cache != null) {
            y.a_2 builder = client.a();
            builder.j = cache;
            builder.k = null;
            // Only here is a new client built. Without external storage the caller gets the shared
            // instance itself.
            client = builder.a();
        }
        return (y)dagger.a.f.a(client, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.a.b_2<y> create(ApiClientUtils module, javax.a.a_2<Application> applicationProvider) {
        return new OkHttpCacheClientFactory(module, applicationProvider);
    }
}
