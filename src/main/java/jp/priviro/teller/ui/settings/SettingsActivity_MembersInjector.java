/*
 * Dagger members injector for SettingsActivity. create() stores one provider, and each
 * injectMembers call copies that provider's current value into the activity's field.
 */
package jp.priviro.teller.ui.settings;

import dagger.MembersInjector;

import jp.priviro.teller.ui.navigation.NavigationItemHandler;

/**
 * Sets the navigation handler on SettingsActivity, asking the provider again on every injection.
 */
public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final javax.inject.Provider<NavigationItemHandler> navigationItemHandler;

    @Override
    public final void injectMembers(SettingsActivity instance) {
        // A null activity fails here with a clear message, before the provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigationItemHandler = navigationItemHandler.get();
    }

    private SettingsActivity_MembersInjector(
            javax.inject.Provider<NavigationItemHandler> navigationItemHandler) {
        // Checked only under enabled assertions; otherwise a null provider throws inside
        // injectMembers.
        assert navigationItemHandler != null;
        this.navigationItemHandler = navigationItemHandler;
    }

    public static MembersInjector<SettingsActivity> create(
            javax.inject.Provider<NavigationItemHandler> navigationItemHandler) {
        return new SettingsActivity_MembersInjector(navigationItemHandler);
    }
}
