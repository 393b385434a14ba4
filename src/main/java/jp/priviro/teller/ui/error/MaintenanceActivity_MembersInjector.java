/*
 * Sets a MaintenanceActivity's apiGenerator from the StoryApiProvider provider handed to create;
 * injectMembers asks that provider again on every call.
 */
package jp.priviro.teller.ui.error;

import dagger.MembersInjector;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class MaintenanceActivity_MembersInjector implements MembersInjector<MaintenanceActivity> {

    private final javax.inject.Provider<StoryApiProvider> apiService;

    @Override
    public final void injectMembers(MaintenanceActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider field named apiService fills the instance field apiGenerator; both hold the
        // StoryApiProvider type.
        instance.apiGenerator = apiService.get();
    }

    private MaintenanceActivity_MembersInjector(javax.inject.Provider<StoryApiProvider> apiService) {
        assert apiService != null;
        this.apiService = apiService;
    }

    public static MembersInjector<MaintenanceActivity> create(
            javax.inject.Provider<StoryApiProvider> apiService) {
        return new MaintenanceActivity_MembersInjector(apiService);
    }
}
