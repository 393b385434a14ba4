package jp.priviro.teller.ui.module;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.story.StoryFragment;

/**
 * Holds the subcomponent that injects StoryFragment through the dagger.android builder.
 */
public abstract class StoryFragmentModule {
    /**
     * Its Builder receives the StoryFragment instance before injection.
     */
    public interface StoryFragmentSubcomponent extends AndroidInjector<StoryFragment> {
        abstract class StoryFragmentSubcomponentBuilder extends AndroidInjector.Builder<StoryFragment> {
        }
    }
}
