/*
 * Pages through a copy of the given stories, inflating one pickup view per page and reporting taps
 * to an optional listener. Each page's root view is the key returned by instantiateItem, so
 * isViewFromObject matches a view to its page by equality with that root, and destroyItem removes
 * it again.
 */
package jp.priviro.teller.ui.main

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import jp.priviro.teller.databinding.PickupStoryBinding
import jp.priviro.teller.domain.model.StoryModel

class StoryPagerAdapter(private val context: Context, private val items: List<StoryModel>) : PagerAdapter() {

    /**
     * A mutable copy; the page count and each page's story are read from this list, not from
     * items.
     */
    internal val storyList = items.toMutableList()

    var listener: OnStoryClickListener? = null

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getCount() = storyList.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = PickupStoryBinding.inflate(LayoutInflater.from(context), container)

        container.addView(binding.root)
        binding.setStory(storyList[position])

        binding.root.setOnClickListener {
            // The position is fixed when the page is created, but the story is looked up in
            // storyList at tap time.
            listener?.onStoryClick(position, storyList[position])
        }

        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // The safe cast yields null for any item that is not a ConstraintLayout, in which case the
        // call does not remove that view.
        container.removeView(item as? ConstraintLayout)
    }

    interface OnStoryClickListener {
        fun onStoryClick(position: Int, storyModel: StoryModel)
    }
}
