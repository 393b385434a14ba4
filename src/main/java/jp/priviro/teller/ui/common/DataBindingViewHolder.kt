package jp.priviro.teller.ui.common

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Keeps the binding so adapters can reach bound views through the holder.
 */
class DataBindingViewHolder<out T : android.a.g> constructor(val dataBinding: T) : RecyclerView.ViewHolder(dataBinding.d()) {
    companion object Factory {
        fun <T : android.a.g> create(inflater: LayoutInflater, res: Int, parent: ViewGroup): DataBindingViewHolder<T> {
            val tBinding: T = android.a.e.a(inflater, res, parent)
            return DataBindingViewHolder(tBinding)
        }
    }
}
