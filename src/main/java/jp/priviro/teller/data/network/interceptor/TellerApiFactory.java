package jp.priviro.teller.data.network.interceptor;

import android.app.Application;

public final class TellerApiFactory implements dagger.a.b_2<MaintenanceInterceptor> {
    private final javax.a.a_2<Application> applicationProvider;

    private TellerApiFactory(javax.a.a_2<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final MaintenanceInterceptor a() {
        return new MaintenanceInterceptor((Application)this.applicationProvider.a());
    }

    public static dagger.a.b_2<MaintenanceInterceptor> create(javax.a.a_2<Application> applicationProvider) {
        return new TellerApiFactory(applicationProvider);
    }
}
