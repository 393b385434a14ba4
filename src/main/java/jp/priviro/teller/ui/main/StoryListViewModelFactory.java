/*
 * Builds StoryListViewModel objects. Every get() call constructs a fresh view model around the
 * StoryApiProvider currently returned by its provider, then applies member injection and returns
 * the injected object. The factory itself is obtained only through create().
 */
package jp.priviro.teller.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class StoryListViewModelFactory implements Factory<StoryListViewModel> {
    private final MembersInjector<StoryListViewModel> membersInjector;
    private final javax.inject.Provider<StoryApiProvider> apiService;

    @Override
    public final StoryListViewModel get() {
        // Constructor injection happens before member injection, so the StoryApiProvider is
        // already set when injected members are assigned.
        return MembersInjectors.injectMembers(membersInjector, new StoryListViewModel(apiService.get()));
    }

    private StoryListViewModelFactory(MembersInjector<StoryListViewModel> membersInjector,
                                      javax.inject.Provider<StoryApiProvider> apiService) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiService != null;
        this.apiService = apiService;
    }

    public static Factory<StoryListViewModel> create(
            MembersInjector<StoryListViewModel> membersInjector,
            javax.inject.Provider<StoryApiProvider> apiService) {
        return new StoryListViewModelFactory(membersInjector, apiService);
    }
}
