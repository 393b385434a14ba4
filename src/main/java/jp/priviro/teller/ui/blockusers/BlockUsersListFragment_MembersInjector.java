/*
 * Fills a BlockUsersListFragment's error handler and view-model factory from two Dagger providers
 * held since create built the injector; each injectMembers call asks both providers again.
 */
package jp.priviro.teller.ui.blockusers;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import jp.priviro.teller.data.exception.TellerHttpExceptionMapper;

public final class BlockUsersListFragment_MembersInjector implements MembersInjector<BlockUsersListFragment> {
    private final javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler;
    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;

    @Override
    public final void injectMembers(BlockUsersListFragment instance) {
        // A null target fails at once with this message, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in order, so if the second provider's get throws, errorHandler stays set
        // while viewModelFactory does not; the provider named exceptionHandler fills the field
        // errorHandler.
        instance.errorHandler = exceptionHandler.get();
        instance.viewModelFactory = viewModelFactory.get();
    }

    private BlockUsersListFragment_MembersInjector(
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory) {
        // These asserts run only with assertions enabled; without them a null provider is stored
        // and surfaces at injectMembers.
        assert exceptionHandler != null;
        this.exceptionHandler = exceptionHandler;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
    }

    public static MembersInjector<BlockUsersListFragment> create(
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory) {
        return new BlockUsersListFragment_MembersInjector(exceptionHandler, viewModelFactory);
    }
}
