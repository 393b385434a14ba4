/*
 * Scroll listener that asks for more data when a downward scroll reaches the end of the list. It
 * asks for earlier data when content too short to scroll has grown. Scrolling down compares the
 * visible span with the item count. Other scrolls check content height and compare the item count
 * with the count last seen.
 */
package jp.priviro.teller.ui.common

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager

class ScrollPaginationListener(private val layoutManager: RecyclerView.LayoutManager, private val listener: PaginationListener) : RecyclerView.OnScrollListener() {

    interface PaginationListener {

        fun onLoadMore()

        fun onLoadPrevious()
    }

    /**
     * Item count at creation, updated after each onLoadPrevious; growth past it triggers the next
     * request.
     */
    private var previousItemCount = layoutManager.itemCount

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dy > 0) {
            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItemPosition = when (layoutManager) {
                is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
                is StaggeredGridLayoutManager -> {
                    val firstVisiblePositions = IntArray(layoutManager.spanCount)
                    layoutManager.findFirstVisibleItemPositions(firstVisiblePositions)
                    // For staggered grids only the first span's position is used.
                    firstVisiblePositions[0]
                }
                else -> throw RuntimeException("this LayoutManager is not supported.")
            }

            // E.g. 10 visible from position 40 with 50 items gives 50 >= 50, so more is requested;
            // this fires on each such scroll event, not once.
            if (visibleItemCount + firstVisibleItemPosition >= totalItemCount) {
                listener.onLoadMore()
            }
        } else {
            if (recyclerView == null) return

            // Only when the content is shorter than the view, so it cannot be scrolled.
            val contentHeight = recyclerView.computeVerticalScrollRange()
            if (contentHeight >= recyclerView.height) return

            val itemCount = layoutManager.itemCount
            if (previousItemCount < itemCount) {
                listener.onLoadPrevious()
                previousItemCount = layoutManager.itemCount
            }
        }
    }
}
