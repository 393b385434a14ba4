/*
 * Declares the AndroidInjector subcomponent for StoryActivity; its Builder takes the activity and
 * builds the injector.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.story.StoryActivity;

public abstract class StoryActivityModule {

  public interface StoryActivitySubcomponent extends AndroidInjector<StoryActivity> {
    abstract class Builder extends AndroidInjector.Builder<StoryActivity> {
    }
  }
}
