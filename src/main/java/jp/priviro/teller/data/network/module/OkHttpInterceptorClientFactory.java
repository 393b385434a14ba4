/*
 * Builds an OkHttpClient for API calls from the shared client of NetworkModuleSettingProvider,
 * adding the basic auth and maintenance interceptors taken from their providers. Each get call
 * builds a new client on a copy made by newBuilder, so the shared instance keeps no interceptors
 * from here.
 */
package jp.priviro.teller.data.network.module;

import jp.priviro.teller.data.network.interceptor.BasicAuthInterceptor;
import jp.priviro.teller.data.network.interceptor.MaintenanceInterceptor;

import okhttp3.OkHttpClient;

public final class OkHttpInterceptorClientFactory implements dagger.internal.Factory<OkHttpClient> {
    private final NetworkModule module;
    private final javax.inject.Provider<BasicAuthInterceptor> basicAuthInterceptorProvider;
    private final javax.inject.Provider<MaintenanceInterceptor> maintenanceInterceptorProvider;

    private OkHttpInterceptorClientFactory(NetworkModule module, javax.inject.Provider<BasicAuthInterceptor> basicAuthInterceptorProvider, javax.inject.Provider<MaintenanceInterceptor> maintenanceInterceptorProvider) {
        assert module != null;
        this.module = module;
        assert basicAuthInterceptorProvider != null;
        this.basicAuthInterceptorProvider = basicAuthInterceptorProvider;
        assert maintenanceInterceptorProvider != null;
        this.maintenanceInterceptorProvider = maintenanceInterceptorProvider;
    }

    @Override
    public final OkHttpClient get() {
        BasicAuthInterceptor basicAuthInterceptor = this.basicAuthInterceptorProvider.get();
        // Order matters: OkHttp runs application interceptors in the order they are added, so
        // basic auth handles each request before the maintenance interceptor, and the maintenance
        // interceptor sees each response first.
        MaintenanceInterceptor maintenanceInterceptor = this.maintenanceInterceptorProvider.get();
        // Rebuild the shared client with both interceptors added.
        OkHttpClient client = NetworkModuleSettingProvider.Companion.getInstance().getOkHttpClient().newBuilder()
                .addInterceptor(basicAuthInterceptor)
                .addInterceptor(maintenanceInterceptor)
                .build();
        return dagger.internal.Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<OkHttpClient> create(NetworkModule module, javax.inject.Provider<BasicAuthInterceptor> basicAuthInterceptorProvider, javax.inject.Provider<MaintenanceInterceptor> maintenanceInterceptorProvider) {
        return new OkHttpInterceptorClientFactory(module, basicAuthInterceptorProvider, maintenanceInterceptorProvider);
    }
}
