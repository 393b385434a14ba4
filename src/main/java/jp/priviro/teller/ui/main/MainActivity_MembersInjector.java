/*
 * Fills six fields of a MainActivity, from fragment injection to the navigation handler, out of
 * Dagger providers captured once by create; injectMembers asks each provider anew on every call
 * and writes the fields in the order the providers are declared.
 */
package jp.priviro.teller.ui.main;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import jp.priviro.teller.app.tracking.event.Tracker;
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper;
import jp.priviro.teller.data.prefs.TutorialPreferences;
import jp.priviro.teller.ui.navigation.NavigationItemHandler;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
    /**
     * The six provider fields are final and set only in the private constructor, so one injector
     * always serves the same providers.
     */
    private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;
    private final javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler;
    private final javax.inject.Provider<Tracker> tracker;
    private final javax.inject.Provider<TutorialPreferences> preferenceStore;
    private final javax.inject.Provider<NavigationItemHandler> navigationItemHandler;

    @Override
    public final void injectMembers(MainActivity instance) {
        // A null activity throws before any provider is asked, so no get runs at all.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If any get throws, the fields above it are already written and those below are not,
        // leaving the activity partly injected.
        instance.dispatchingAndroidInjector = fragmentInjector.get();
        instance.viewModelFactory = viewModelFactory.get();
        instance.errorHandler = exceptionHandler.get();
        instance.tracker = tracker.get();
        // The preferenceStore provider, typed TutorialPreferences, fills the field appPreference.
        instance.appPreference = preferenceStore.get();
        instance.navigationItemHandler = navigationItemHandler.get();
    }

    private MainActivity_MembersInjector(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<Tracker> tracker,
            javax.inject.Provider<TutorialPreferences> preferenceStore,
            javax.inject.Provider<NavigationItemHandler> navigationItemHandler) {
        // These asserts run only with assertions enabled; otherwise a null provider is kept and
        // the NullPointerException comes from injectMembers instead.
        assert fragmentInjector != null;
        this.fragmentInjector = fragmentInjector;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert exceptionHandler != null;
        this.exceptionHandler = exceptionHandler;
        assert tracker != null;
        this.tracker = tracker;
        assert preferenceStore != null;
        this.preferenceStore = preferenceStore;
        assert navigationItemHandler != null;
        this.navigationItemHandler = navigationItemHandler;
    }

    /**
     * The only way to build this injector, as the constructor is private; the arguments pass
     * through in the same order.
     */
    public static MembersInjector<MainActivity> create(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<Tracker> tracker,
            javax.inject.Provider<TutorialPreferences> preferenceStore,
            javax.inject.Provider<NavigationItemHandler> navigationItemHandler) {
        return new MainActivity_MembersInjector(
                fragmentInjector, viewModelFactory, exceptionHandler, tracker, preferenceStore, navigationItemHandler);
    }
}
