/*
 * Declares the injector subcomponent for BlockUsersListFragment and its builder; the module class
 * holds only these nested types.
 */
package jp.priviro.teller.ui.module;

import dagger.android.AndroidInjector;

import jp.priviro.teller.ui.blockusers.BlockUsersListFragment;

public abstract class BlockUsersFragmentModule {
    public interface BlockUsersListFragmentSubcomponent extends AndroidInjector<BlockUsersListFragment> {
        abstract class BlockUsersListFragmentSubcomponentBuilder extends AndroidInjector.Builder<BlockUsersListFragment> {
        }
    }
}
