/*
 * Starts screens from the application context. FLAG_ACTIVITY_NEW_TASK is added because starting an
 * activity from a non-activity context requires it, and NoOpClickListener serves dialog buttons
 * that only dismiss.
 */
package jp.priviro.teller.ui.navigation

import android.content.DialogInterface
import android.content.Intent
import jp.priviro.teller.app.TellerApplication

class NavigationRouter(
    internal val app: TellerApplication
) {
    internal object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) = Unit
    }

    internal fun startActivityInNewTask(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        app.startActivity(intent)
    }

}
