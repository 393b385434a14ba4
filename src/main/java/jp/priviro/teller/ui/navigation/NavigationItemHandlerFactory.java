/*
 * Dagger factory for NavigationItemHandler. create() stores the application and router providers,
 * and get() asks both of them again on each call. A handler is never reused, and a router is
 * shared only if its provider returns a shared one.
 */
package jp.priviro.teller.ui.navigation;

import dagger.internal.Factory;

import jp.priviro.teller.app.TellerApplication;

/**
 * Builds a new NavigationItemHandler on every get(), with a router from the router provider.
 */
public final class NavigationItemHandlerFactory implements Factory<NavigationItemHandler> {
    private final javax.inject.Provider<TellerApplication> appProvider;
    private final javax.inject.Provider<NavigationRouter> routerProvider;

    @Override
    public final NavigationItemHandler get() {
        return new NavigationItemHandler(appProvider.get(), routerProvider.get());
    }

    private NavigationItemHandlerFactory(javax.inject.Provider<TellerApplication> appProvider,
                                         javax.inject.Provider<NavigationRouter> routerProvider) {
        // These checks run only with assertions enabled; otherwise a null provider throws only
        // when get() calls it.
        assert appProvider != null;
        this.appProvider = appProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
    }

    public static Factory<NavigationItemHandler> create(
            javax.inject.Provider<TellerApplication> appProvider,
            javax.inject.Provider<NavigationRouter> routerProvider) {
        return new NavigationItemHandlerFactory(appProvider, routerProvider);
    }
}
