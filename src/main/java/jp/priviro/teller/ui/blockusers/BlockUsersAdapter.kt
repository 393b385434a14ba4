/*
 * Shows blocked users as data-bound rows and turns taps into listener calls: a row tap reaches
 * onUserSelected through onItemClick, and the row's unblock button calls onUserUnblock with that
 * row's user.
 */
package jp.priviro.teller.ui.blockusers

import android.content.Context
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import jp.priviro.teller.R
import jp.priviro.teller.databinding.BlockUserItemBinding
import jp.priviro.teller.domain.model.UserModel
import jp.priviro.teller.ui.common.BaseRecyclerAdapter
import jp.priviro.teller.ui.common.DataBindingViewHolder

class BlockUsersAdapter(
    context: Context,
    private val listener: BlockUserListener
) : BaseRecyclerAdapter<UserModel, DataBindingViewHolder<ViewDataBinding>>(context) {
    interface BlockUserListener {
        fun onUserSelected(user: UserModel)
        fun onUserUnblock(user: UserModel)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder<ViewDataBinding>, position: Int) {
        (holder.dataBinding as? BlockUserItemBinding)?.also {
            it.user = items[position]
            it.unblockButton.setOnClickListener {
                // Uses the position captured when this row was bound and reads items again at tap
                // time.
                listener.onUserUnblock(items[position])
            }
            // Applies the new user at once, so a recycled row does not show the previous user
            // until the next frame.
            it.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<ViewDataBinding> {
        val holder = DataBindingViewHolder.create<ViewDataBinding>(inflater, R.layout.list_block_user_item, parent)
        bindClickListener(holder)
        return holder
    }

    override fun onItemClick(view: View, position: Int) {
        val user = items[position]
        listener.onUserSelected(user)
    }
}
