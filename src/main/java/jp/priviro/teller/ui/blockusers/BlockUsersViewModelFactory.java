/*
 * Creates BlockUsersViewModel instances for dependency injection. Each get() call builds a new
 * view model from the current StoryApiProvider, then runs member injection on that same object and
 * returns it. Instances of the factory come only from create(), which keeps both collaborators for
 * every later call.
 */
package jp.priviro.teller.ui.blockusers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class BlockUsersViewModelFactory implements Factory<BlockUsersViewModel> {
    private final MembersInjector<BlockUsersViewModel> membersInjector;
    private final javax.inject.Provider<StoryApiProvider> apiService;

    @Override
    public final BlockUsersViewModel get() {
        return MembersInjectors.injectMembers(membersInjector, new BlockUsersViewModel(apiService.get()));
    }

    private BlockUsersViewModelFactory(MembersInjector<BlockUsersViewModel> membersInjector,
                                       javax.inject.Provider<StoryApiProvider> apiService) {
        // These null checks run only when Java assertions are enabled; otherwise a null apiService
        // is stored and only fails with a NullPointerException at the first get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiService != null;
        this.apiService = apiService;
    }

    public static Factory<BlockUsersViewModel> create(
            MembersInjector<BlockUsersViewModel> membersInjector,
            javax.inject.Provider<StoryApiProvider> apiService) {
        return new BlockUsersViewModelFactory(membersInjector, apiService);
    }
}
