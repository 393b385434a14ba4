/*
 * Declares an AndroidInjector subcomponent for HistoryFragment with a nested builder type; no
 * bindings are listed here.
 */
package jp.priviro.teller.ui.module;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.history.HistoryFragment;

public abstract class HistoryFragmentModule {
    public interface HistoryFragmentSubcomponent extends AndroidInjector<HistoryFragment> {
        abstract class HistoryFragmentSubcomponentBuilder extends AndroidInjector.Builder<HistoryFragment> {
        }
    }
}
