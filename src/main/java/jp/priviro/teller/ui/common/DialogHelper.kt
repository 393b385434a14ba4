/*
 * Shows a retry-or-close error dialog built from an ErrorMessage, with one shared field so that
 * only one is on screen at a time. The positive button runs the caller's retry hook and then
 * dismisses; the negative button only dismisses. The dismiss listener and lifecycle observer set
 * up below keep the shared field in step with the dialog's lifetime.
 */
package jp.priviro.teller.ui.common

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import jp.priviro.teller.R
import jp.priviro.teller.domain.model.ErrorMessage

class DialogHelper {

    interface OnRetryListener {
        fun onRetry()
    }

    companion object DialogHelperCompanion {

        /**
         * Shared across all callers; while it holds a showing dialog, further requests are ignored
         * rather than queued.
         */
        private var currentDialog: AlertDialog? = null

        fun showErrorDialog(context: Context, errorMessage: ErrorMessage, onRetry: OnRetryListener) {
            if (currentDialog?.isShowing != true) {
                val builder = AlertDialog.Builder(context)
                builder.setTitle(errorMessage.title)
                builder.setMessage(errorMessage.message)
                builder.setPositiveButton(context.getString(R.string.action_reload), { dialog, _ ->
                    onRetry.onRetry()
                    dialog.dismiss()
                })
                builder.setNegativeButton(context.getString(R.string.action_close), DismissOnClick)
                currentDialog = builder.create()
                // The field lets go of a dialog once it closes, and a dialog closes with the
                // activity that shows it, so a gone screen neither stays in memory nor blocks the
                // next dialog.
                currentDialog?.setOnDismissListener { if (currentDialog === it) currentDialog = null }
                // The observer is added only when context is a LifecycleOwner; otherwise nothing
                // ties the dialog to the context's lifetime.
                currentDialog?.let { dialog ->
                    (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleObserver {
                        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                        fun onDestroy() = dialog.dismiss()
                    })
                }
                currentDialog?.show()
            }
        }

        /**
         * Shared stateless listener for the close button.
         */
        private object DismissOnClick : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }
        }
    }
}
