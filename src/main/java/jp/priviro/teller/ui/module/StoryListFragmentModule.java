package jp.priviro.teller.ui.module;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.story.StoryFragment;

/**
 * Holds the subcomponent for StoryFragment, despite the StoryList module name.
 */
public abstract class StoryListFragmentModule {
    /**
     * Its Builder receives the StoryFragment instance before injection.
     */
    public interface StoryListFragmentSubcomponent extends AndroidInjector<StoryFragment> {
        abstract class StoryListFragmentSubcomponentBuilder extends AndroidInjector.Builder<StoryFragment> {
        }
    }
}
