/*
 * Dagger factory for StoryViewModel. Each get() builds the model with a StoryApiProvider taken
 * from its provider, then runs the members injector on that model before returning it.
 */
package jp.priviro.teller.ui.story;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import jp.priviro.teller.data.network.api.StoryApiProvider;

/**
 * Builds a new StoryViewModel on every get(). Nothing is cached here.
 */
public final class StoryViewModelFactory implements Factory<StoryViewModel> {
    private final MembersInjector<StoryViewModel> membersInjector;
    private final javax.inject.Provider<StoryApiProvider> apiService;

    @Override
    public final StoryViewModel get() {
        // Constructor injection comes first and field injection second, so the instance returned
        // is fully injected. The API provider is queried once per call.
        return MembersInjectors.injectMembers(membersInjector, new StoryViewModel(apiService.get()));
    }

    private StoryViewModelFactory(MembersInjector<StoryViewModel> membersInjector,
                                  javax.inject.Provider<StoryApiProvider> apiService) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiService != null;
        this.apiService = apiService;
    }

    public static Factory<StoryViewModel> create(
            MembersInjector<StoryViewModel> membersInjector,
            javax.inject.Provider<StoryApiProvider> apiService) {
        return new StoryViewModelFactory(membersInjector, apiService);
    }
}
