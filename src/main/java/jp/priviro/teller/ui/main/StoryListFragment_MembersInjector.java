/*
 * Keeps three Dagger providers, captured by create through the private constructor, and on each
 * injectMembers call copies one fresh get from each into the matching fragment field.
 */
package jp.priviro.teller.ui.main;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import jp.priviro.teller.app.tracking.event.Tracker;
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper;

/**
 * Injects StoryListFragment: error handler, view-model factory and tracker.
 */
public final class StoryListFragment_MembersInjector implements MembersInjector<StoryListFragment> {
    private final javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler;
    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;
    private final javax.inject.Provider<Tracker> tracker;

    @Override
    public final void injectMembers(StoryListFragment instance) {
        // Fails fast on a null fragment, before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Written in declaration order, so a get that throws leaves earlier fields set and later
        // ones untouched; the provider named exceptionHandler fills errorHandler.
        instance.errorHandler = exceptionHandler.get();
        instance.viewModelFactory = viewModelFactory.get();
        instance.tracker = tracker.get();
    }

    private StoryListFragment_MembersInjector(
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<Tracker> tracker) {
        // With assertions disabled a null provider is stored anyway and fails at the first
        // injectMembers call with a NullPointerException.
        assert exceptionHandler != null;
        this.exceptionHandler = exceptionHandler;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert tracker != null;
        this.tracker = tracker;
    }

    /**
     * The only entry point, since the constructor is private; one injector can serve every
     * StoryListFragment.
     */
    public static MembersInjector<StoryListFragment> create(
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<Tracker> tracker) {
        return new StoryListFragment_MembersInjector(exceptionHandler, viewModelFactory, tracker);
    }
}
