/*
 * Hosts the history screen. It injects itself and supplies the Dagger injector that its support
 * fragments use. It then sets up a data-bound toolbar as the action bar, with the title taken from
 * a string resource.
 */
package jp.priviro.teller.ui.history

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import jp.priviro.teller.R
import jp.priviro.teller.databinding.ActivityHistoryBinding
import jp.priviro.teller.ui.common.BaseActivity

class HistoryActivity : BaseActivity(), HasSupportFragmentInjector {

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    @Inject lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    private lateinit var binding: ActivityHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate because fragments restored there ask
        // supportFragmentInjector for their dependencies.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_history)
        // appBarMain is nullable on the binding, so without it null is passed and no toolbar is
        // set.
        setSupportActionBar(binding.appBarMain?.toolbar)
        setUpActionBar()
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.appBarMain?.toolbar?.title = getString(R.string.title_activity_history)
    }

}
