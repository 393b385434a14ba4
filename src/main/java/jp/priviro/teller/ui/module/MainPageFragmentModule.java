/*
 * Declares the injector subcomponent and builder for StoryListFragment, even though the module and
 * subcomponent are named MainPage.
 */
package jp.priviro.teller.ui.module;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.main.StoryListFragment;

public abstract class MainPageFragmentModule {
    public interface MainPageFragmentSubcomponent extends AndroidInjector<StoryListFragment> {
        abstract class MainPageFragmentSubcomponentBuilder extends AndroidInjector.Builder<StoryListFragment> {
        }
    }
}
