/*
 * Fills a HistoryActivity's dispatchingAndroidInjector, which injects its fragments, from a
 * provider kept since create; each injectMembers call takes a fresh get.
 */
package jp.priviro.teller.ui.history;

import android.support.v4.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class HistoryActivity_MembersInjector implements MembersInjector<HistoryActivity> {
    private final javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector;

    @Override
    public final void injectMembers(HistoryActivity instance) {
        // Rejects a null activity before any provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.dispatchingAndroidInjector = fragmentInjector.get();
    }

    private HistoryActivity_MembersInjector(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector) {
        // Enforced only with assertions enabled, so a null provider otherwise shows up as a
        // NullPointerException inside injectMembers.
        assert fragmentInjector != null;
        this.fragmentInjector = fragmentInjector;
    }

    public static MembersInjector<HistoryActivity> create(
            javax.inject.Provider<DispatchingAndroidInjector<Fragment>> fragmentInjector) {
        return new HistoryActivity_MembersInjector(fragmentInjector);
    }
}
