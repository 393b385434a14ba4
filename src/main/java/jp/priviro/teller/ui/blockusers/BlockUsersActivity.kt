/*
 * Hosts the block-users screen. It injects itself with Dagger, inflates its layout through data
 * binding, installs the bound toolbar as the action bar and sets its title. Fragments it hosts get
 * their dependencies from the injected dispatcher.
 */
package jp.priviro.teller.ui.blockusers

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

import jp.priviro.teller.R
import jp.priviro.teller.databinding.ActivityBlockUsersBinding
import jp.priviro.teller.ui.common.BaseActivity

class BlockUsersActivity : BaseActivity(), HasSupportFragmentInjector {
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var binding: ActivityBlockUsersBinding

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so injected fields are set before any fragment
        // restored by the superclass asks to be injected.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_block_users)
        setSupportActionBar(binding.appBarMain?.toolbar)
        setUpActionBar()

        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.appBarMain?.toolbar?.setTitle(getString(R.string.title_activity_block_users))

    }
}
