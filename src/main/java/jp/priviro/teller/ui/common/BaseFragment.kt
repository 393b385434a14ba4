/*
 * Base fragment that gives subclasses empty arguments, a per-view cache of findViewById lookups,
 * and teardown that hides the soft keyboard and drops the cache when the view is destroyed. The
 * input method manager is fetched in onAttach, so onDestroyView relies on attach having run first.
 */
package jp.priviro.teller.ui.common

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.view.inputmethod.InputMethodManager

abstract class BaseFragment : Fragment() {

    private var viewCache: HashMap<Int, View?>? = null

    private lateinit var ime: InputMethodManager

    /**
     * When set, onStart clears the host activity's title.
     */
    protected var hasTitle = false

    init {
        arguments = Bundle()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ime = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    override fun onDestroyView() {
        super.onDestroyView()
        view?.let { v ->
            ime.hideSoftInputFromWindow(v.windowToken, 0)
        }
        clearViewCache()
    }

    override fun onStart() {
        super.onStart()
        if (hasTitle && isAdded && activity != null) activity!!.setTitle(null)
    }

    open fun findCachedView(viewId: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        var view: View? = viewCache!![viewId]
        // A miss, including a cached null, falls back to findViewById; with no root view nothing
        // is cached and null is returned.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
