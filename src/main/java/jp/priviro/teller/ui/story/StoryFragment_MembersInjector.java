/*
 * Dagger members injector for StoryFragment. create() keeps the four providers it is given, and
 * injectMembers reads each provider once per call and copies the values into the fragment's fields
 * in the order written below.
 */
package jp.priviro.teller.ui.story;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import jp.priviro.teller.app.tracking.event.Tracker;
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper;
import jp.priviro.teller.data.prefs.TutorialPreferences;

/**
 * Injects StoryFragment's error handler, view-model factory, tutorial preferences and tracker.
 */
public final class StoryFragment_MembersInjector implements MembersInjector<StoryFragment> {
    private final javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler;
    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;
    private final javax.inject.Provider<TutorialPreferences> preferenceStore;
    private final javax.inject.Provider<Tracker> tracker;

    @Override
    public final void injectMembers(StoryFragment instance) {
        if (instance == null) {
            // A null fragment is refused with a message before any provider is queried.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.errorHandler = exceptionHandler.get();
        instance.viewModelFactory = viewModelFactory.get();
        // The TutorialPreferences provider fills the field named appPreference; if it throws, the
        // tracker field below stays unset.
        instance.appPreference = preferenceStore.get();
        instance.tracker = tracker.get();
    }

    private StoryFragment_MembersInjector(
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<TutorialPreferences> preferenceStore,
            javax.inject.Provider<Tracker> tracker) {
        // These run only when assertions are on; otherwise a null provider shows up as an
        // exception during injectMembers.
        assert exceptionHandler != null;
        this.exceptionHandler = exceptionHandler;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert preferenceStore != null;
        this.preferenceStore = preferenceStore;
        assert tracker != null;
        this.tracker = tracker;
    }

    /**
     * Parameters follow the constructor order, with preferences third. Their types all differ, so
     * swapping two fails to compile.
     */
    public static MembersInjector<StoryFragment> create(
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<TutorialPreferences> preferenceStore,
            javax.inject.Provider<Tracker> tracker) {
        return new StoryFragment_MembersInjector(
                exceptionHandler, viewModelFactory, preferenceStore, tracker);
    }
}
