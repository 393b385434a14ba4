/*
 * Each get() makes a fresh MaintenanceInterceptor for the Application the provider returns;
 * sharing one instance is up to whatever wraps this factory.
 */
package jp.priviro.teller.data.network.interceptor;

import android.app.Application;

public final class MaintenanceInterceptorFactory implements dagger.internal.Factory<MaintenanceInterceptor> {
    private final javax.inject.Provider<Application> applicationProvider;

    private MaintenanceInterceptorFactory(javax.inject.Provider<Application> applicationProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public final MaintenanceInterceptor get() {
        // The provider is asked only here, at call time, and never in the constructor.
        return new MaintenanceInterceptor(this.applicationProvider.get());
    }

    public static dagger.internal.Factory<MaintenanceInterceptor> create(javax.inject.Provider<Application> applicationProvider) {
        return new MaintenanceInterceptorFactory(applicationProvider);
    }
}
