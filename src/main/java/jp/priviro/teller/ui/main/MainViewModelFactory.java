/*
 * Supplies MainViewModel instances. get() runs constructor injection with a StoryApiProvider
 * first, then member injection on the same object. Both the member injector and the API provider
 * are fixed when create() builds the factory.
 */
package jp.priviro.teller.ui.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import jp.priviro.teller.data.network.api.StoryApiProvider;

public final class MainViewModelFactory implements Factory<MainViewModel> {
    private final MembersInjector<MainViewModel> membersInjector;
    private final javax.inject.Provider<StoryApiProvider> apiService;

    @Override
    public final MainViewModel get() {
        return MembersInjectors.injectMembers(membersInjector, new MainViewModel(apiService.get()));
    }

    private MainViewModelFactory(MembersInjector<MainViewModel> membersInjector,
                                 javax.inject.Provider<StoryApiProvider> apiService) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiService != null;
        this.apiService = apiService;
    }

    /**
     * The constructor is private, so this static method is the only entry point, and it passes
     * both arguments through unchanged.
     */
    public static Factory<MainViewModel> create(
            MembersInjector<MainViewModel> membersInjector,
            javax.inject.Provider<StoryApiProvider> apiService) {
        return new MainViewModelFactory(membersInjector, apiService);
    }
}
