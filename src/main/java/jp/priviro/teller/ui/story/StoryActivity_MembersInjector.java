/*
 * Dagger members injector for StoryActivity. create() passes four providers to the private
 * constructor, and each injectMembers call reads every provider once and writes the result to the
 * matching activity field. The fragment injector is the dispatching injector that dagger.android
 * uses to inject support fragments.
 */
package jp.priviro.teller.ui.story;

import android.arch.lifecycle.ViewModelProvider;
import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import jp.priviro.teller.app.tracking.event.Tracker;
import jp.priviro.teller.data.exception.TellerHttpExceptionMapper;

/**
 * Injects four fields into StoryActivity: fragment injector, view-model factory, error handler and
 * tracker.
 */
public final class StoryActivity_MembersInjector implements MembersInjector<StoryActivity> {
    private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;
    private final javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory;
    private final javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler;
    private final javax.inject.Provider<Tracker> tracker;

    @Override
    public final void injectMembers(StoryActivity instance) {
        // Rejects a null target before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are written in this order; a provider that throws leaves every field below it
        // unassigned.
        instance.dispatchingAndroidInjector = fragmentInjector.get();
        instance.viewModelFactory = viewModelFactory.get();
        instance.errorHandler = exceptionHandler.get();
        instance.tracker = tracker.get();
    }

    private StoryActivity_MembersInjector(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<Tracker> tracker) {
        // Assertions decide whether these checks run; without them a null provider is found only
        // at the first injection.
        assert fragmentInjector != null;
        this.fragmentInjector = fragmentInjector;
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;
        assert exceptionHandler != null;
        this.exceptionHandler = exceptionHandler;
        assert tracker != null;
        this.tracker = tracker;
    }

    /**
     * Argument order matches the constructor. All four provider types differ, so a mix-up does not
     * compile.
     */
    public static MembersInjector<StoryActivity> create(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector,
            javax.inject.Provider<ViewModelProvider.Factory> viewModelFactory,
            javax.inject.Provider<TellerHttpExceptionMapper> exceptionHandler,
            javax.inject.Provider<Tracker> tracker) {
        return new StoryActivity_MembersInjector(
                fragmentInjector, viewModelFactory, exceptionHandler, tracker);
    }
}
