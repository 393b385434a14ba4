/*
 * Declares an AndroidInjector subcomponent for BlockUsersActivity, whose nested Builder receives
 * the activity instance and builds its injector.
 */
package jp.priviro.teller.di;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.blockusers.BlockUsersActivity;

public abstract class BlockUsersActivityModule {

  public interface BlockUsersActivitySubcomponent extends AndroidInjector<BlockUsersActivity> {
    abstract class Builder extends AndroidInjector.Builder<BlockUsersActivity> {
    }
  }
}
