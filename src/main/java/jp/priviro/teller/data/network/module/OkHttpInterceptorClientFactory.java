package jp.priviro.teller.data.network.module;

import jp.priviro.teller.data.network.interceptor.BasicAuthInterceptor;
import jp.priviro.teller.data.network.interceptor.MaintenanceInterceptor;

import okhttp3.v;
import okhttp3.y;

public final class OkHttpInterceptorClientFactory implements dagger.a.b_2<y> {
    private final ApiClientUtils module;
    private final javax.a.a_2<BasicAuthInterceptor> tellerApiInterceptorProvider;
    private final javax.a.a_2<MaintenanceInterceptor> maintenanceInterceptorProvider;

    private OkHttpInterceptorClientFactory(ApiClientUtils module, javax.a.a_2<BasicAuthInterceptor> tellerApiInterceptorProvider, javax.a.a_2<MaintenanceInterceptor> maintenanceInterceptorProvider) {
        assert module != null;
        this.module = module;
        assert tellerApiInterceptorProvider != null;
        this.tellerApiInterceptorProvider = tellerApiInterceptorProvider;
        assert maintenanceInterceptorProvider != null;
        this.maintenanceInterceptorProvider = maintenanceInterceptorProvider;
    }

    @Override
    public final y a() {
        BasicAuthInterceptor tellerApiConnectInterceptor = this.tellerApiInterceptorProvider.a();
        MaintenanceInterceptor maintenanceInterceptor = this.maintenanceInterceptorProvider.a();
        // Rebuild the shared client with both interceptors added.
        y client = NetworkModuleSettingProvider.Companion.getInstance().getOkHttpClient().a()
                .a((v) tellerApiConnectInterceptor)
                .a((v) maintenanceInterceptor)
                .a();
        return (y)dagger.a.f.a(client, "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.a.b_2<y> create(ApiClientUtils module, javax.a.a_2<BasicAuthInterceptor> tellerApiInterceptorProvider, javax.a.a_2<MaintenanceInterceptor> maintenanceInterceptorProvider) {
        return new OkHttpInterceptorClientFactory(module, tellerApiInterceptorProvider, maintenanceInterceptorProvider);
    }
}
