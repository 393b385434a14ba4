/*
 * Creates a new HistoryViewModel on each get() call, passing the StoryApiProvider from its
 * provider to the constructor and then filling the remaining members through the stored
 * MembersInjector. The private constructor leaves create() as the only way to obtain the factory.
 */
package jp.priviro.teller.ui.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class HistoryViewModelFactory implements Factory<HistoryViewModel> {
    private final MembersInjector<HistoryViewModel> membersInjector;
    private final javax.inject.Provider<StoryApiProvider> apiService;

    @Override
    public final HistoryViewModel get() {
        // apiService.get() is called again on every request, so the provider's scoping decides
        // whether view models share one StoryApiProvider.
        return MembersInjectors.injectMembers(membersInjector, new HistoryViewModel(apiService.get()));
    }

    private HistoryViewModelFactory(MembersInjector<HistoryViewModel> membersInjector,
                                    javax.inject.Provider<StoryApiProvider> apiService) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiService != null;
        this.apiService = apiService;
    }

    public static Factory<HistoryViewModel> create(
            MembersInjector<HistoryViewModel> membersInjector,
            javax.inject.Provider<StoryApiProvider> apiService) {
        return new HistoryViewModelFactory(membersInjector, apiService);
    }
}
