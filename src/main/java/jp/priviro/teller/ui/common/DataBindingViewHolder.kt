/*
 * ViewHolder that wraps a data binding and uses its root view as the item view. The factory
 * inflates layout res against parent without attaching it, since RecyclerView adds item views
 * itself.
 */
package jp.priviro.teller.ui.common

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

class DataBindingViewHolder<out T : ViewDataBinding> constructor(val dataBinding: T) : RecyclerView.ViewHolder(dataBinding.root) {
    companion object Factory {
        fun <T : ViewDataBinding> create(inflater: LayoutInflater, res: Int, parent: ViewGroup): DataBindingViewHolder<T> {
            val tBinding: T = DataBindingUtil.inflate(inflater, res, parent, false)
            return DataBindingViewHolder(tBinding)
        }
    }
}
