package jp.priviro.teller.ui.common

import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Shows the up arrow on the toolbar the subclass has set as action bar; a tap on it closes
     * the screen (see onOptionsItemSelected).
     */
    protected fun setUpActionBar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
