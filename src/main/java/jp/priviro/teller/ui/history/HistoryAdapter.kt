/*
 * Every row is inflated from list_item_history through a data-binding holder and shows the story
 * of the HistoryModel at its position. A tap passes that same model to the HistoryListener given
 * at construction.
 */
package jp.priviro.teller.ui.history

import android.content.Context
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import jp.priviro.teller.R
import jp.priviro.teller.databinding.HistoryItemBinding
import jp.priviro.teller.domain.model.HistoryModel
import jp.priviro.teller.ui.common.BaseRecyclerAdapter
import jp.priviro.teller.ui.common.DataBindingViewHolder

class HistoryAdapter(
    context: Context,
    private val listener: HistoryListener
) : BaseRecyclerAdapter<HistoryModel, DataBindingViewHolder<ViewDataBinding>>(context) {
    /**
     * Callback for a tap on a row.
     */
    interface HistoryListener {
        fun onHistorySelected(history: HistoryModel)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        (holder.dataBinding as? HistoryItemBinding)?.also {
            it.setStory(items[position].story)
            // Applies the story now rather than on the next frame, so a recycled row does not
            // briefly show its previous story.
            it.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val holder = DataBindingViewHolder.create<ViewDataBinding>(inflater, R.layout.list_item_history, parent)
        bindClickListener(holder)
        return holder
    }

    override fun onItemClick(view: View, position: Int) {
        listener.onHistorySelected(items[position])
    }
}
