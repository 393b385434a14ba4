/*
 * Dagger factory whose get() passes the application from its provider to a new NavigationRouter.
 * create() is the only way to build it, since the constructor is private.
 */
package jp.priviro.teller.ui.navigation;

import dagger.internal.Factory;

import jp.priviro.teller.app.TellerApplication;

/**
 * Builds a new NavigationRouter over the application on every get().
 */
public final class NavigationRouterFactory implements Factory<NavigationRouter> {
    private final javax.inject.Provider<TellerApplication> appProvider;

    @Override
    public final NavigationRouter get() {
        return new NavigationRouter(appProvider.get());
    }

    private NavigationRouterFactory(javax.inject.Provider<TellerApplication> appProvider) {
        // Checked only when assertions are enabled; otherwise a null provider fails at get().
        assert appProvider != null;
        this.appProvider = appProvider;
    }

    public static Factory<NavigationRouter> create(javax.inject.Provider<TellerApplication> appProvider) {
        return new NavigationRouterFactory(appProvider);
    }
}
