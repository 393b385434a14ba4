/*
 * Binds StoryModel items to list rows through data binding, labelling each row with its story's
 * first tag except on tag pages, where the label is hidden. Every bound row gets a LightTheme
 * presenter: the current theme if it is a LightTheme, otherwise one built from the context.
 * applyTheme re-themes only rows currently laid out, while rows bound later pick up the theme in
 * onBindViewHolder. Clicks reach OnStoryClickListener with the position shifted down by one when
 * hasHeader is set.
 */
package jp.priviro.teller.ui.main

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import jp.priviro.teller.R
import jp.priviro.teller.databinding.StoryItemBinding
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.ui.common.BaseRecyclerAdapter
import jp.priviro.teller.ui.common.DataBindingViewHolder
import jp.priviro.teller.ui.theme.ThemeManager
import jp.priviro.teller.ui.theme.LightTheme

class StoryListAdapter(
        private val context: Context,
        private val mainPageInfo: MainPageInfo,
        private val listener: OnStoryClickListener
) : BaseRecyclerAdapter<StoryModel, RecyclerView.ViewHolder>(context) {

    /**
     * When true, click positions are reduced by one before indexing items.
     */
    var hasHeader = false

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as DataBindingViewHolder<*>).dataBinding
        // Rows with any other binding type are left untouched.
        if (binding is StoryItemBinding) {
            binding.setStoryModel(items[position])

            // Only the first tag is shown; a null or empty tag list both leave the label hidden.
            val tag = items[position].tag?.firstOrNull()

            if (tag != null) {
                binding.setTagModel(tag)

                val tagText = binding.tagText
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one without a leading "#".
                tagText.setTextColor(Color.parseColor(tag.labelTextColor))

                when (mainPageInfo.listType) {
                    PageType.CGM -> tagText.visibility = View.VISIBLE
                    PageType.RECOMMENDED -> tagText.visibility = View.VISIBLE
                    PageType.TAG -> tagText.visibility = View.GONE
                }
            }
            // Rows are recycled, so the label must be hidden explicitly or it would keep the
            // visibility from the story previously bound to this row.
            if (tag == null) {
                val tagText = binding.tagText
                tagText.visibility = View.GONE
            }

            // Falls back to the context's theme when the current theme is not a LightTheme.
            val theme = ThemeManager.getCurrent() as? LightTheme ?: LightTheme.fromContext(context)
            binding.setPresenter(theme)
            // Applies the bindings now instead of on the next frame, so the row is laid out with
            // the new story's data.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = DataBindingViewHolder.create<StoryItemBinding>(inflater, R.layout.list_item_story, parent)
        bindClickListener(holder)
        return holder
    }

    override fun onItemClick(view: View, rawPosition: Int) {
        // For example, with a header a raw position of 3 selects items[2]; without one it selects
        // items[3].
        val position = if (hasHeader) rawPosition - 1 else rawPosition
        val story = items[position]
        listener.onStoryClick(position, story)
    }

    fun applyTheme(theme: LightTheme) {
        // Does nothing if the adapter is not attached to a RecyclerView or the layout manager is
        // not a LinearLayoutManager.
        val recyclerView = recyclerView ?: return
        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is LinearLayoutManager) return

        // Only visible rows are updated here; off-screen rows receive the current theme when they
        // are next bound.
        val firstPosition = layoutManager.findFirstVisibleItemPosition()
        val lastPosition =  layoutManager.findLastVisibleItemPosition()
        for (i in firstPosition..lastPosition) {
            val viewHolder = recyclerView.findViewHolderForLayoutPosition(i) as? DataBindingViewHolder<*>
            // Positions without a story row binding, such as a header, are skipped.
            val binding = viewHolder?.dataBinding as? StoryItemBinding ?: continue
            binding.setPresenter(theme)
        }
    }

    interface OnStoryClickListener {
        fun onStoryClick(position: Int, storyModel: StoryModel)
    }

}
