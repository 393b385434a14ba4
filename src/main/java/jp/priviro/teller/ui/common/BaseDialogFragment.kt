/*
 * Base for the app's dialog fragments: each starts with an empty arguments Bundle, skips dismissal
 * when no fragment manager is attached, and clears its view cache when the view is destroyed.
 */
package jp.priviro.teller.ui.common

import android.os.Bundle
import android.support.v7.app.AppCompatDialogFragment

abstract class BaseDialogFragment : AppCompatDialogFragment() {

    private var cachedViews: HashMap<Any, Any?>? = null

    init {
        arguments = Bundle()
    }

    override fun dismiss() {
        if (fragmentManager != null) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (fragmentManager != null) {
            super.dismissAllowingStateLoss()
        }
    }

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }
}
