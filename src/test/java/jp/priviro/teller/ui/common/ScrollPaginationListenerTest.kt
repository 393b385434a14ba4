/*
 * Checks that ScrollPaginationListener calls onLoadMore when a three-span
 * StaggeredGridLayoutManager is scrolled to its end. The list has 60 items with a minimum height
 * of 100 px in a 300 by 500 px box. Three columns of 20 rows come to about 2000 px, so a 10 000 px
 * scroll runs the list to its bottom.
 */
package jp.priviro.teller.ui.common

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import android.view.ViewGroup
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ScrollPaginationListenerTest {

    @Test
    fun aStaggeredGridOfThreeSpansScrolledToItsEndAsksForMore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layout = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        val list = RecyclerView(activity).apply {
            layoutManager = layout
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = 60
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                        object : RecyclerView.ViewHolder(View(parent.context).apply { minimumHeight = 100 }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            }
        }
        var requests = 0
        // Only onLoadMore is counted; onLoadPrevious does nothing because the test scrolls only
        // downward.
        list.addOnScrollListener(ScrollPaginationListener(layout, object : ScrollPaginationListener.PaginationListener {
            override fun onLoadMore() { requests++ }
            override fun onLoadPrevious() {}
        }))
        // Measuring and laying out by hand gives the list a size and children without attaching it
        // to the activity's window, so scrollBy has rows to move.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 300, 500)

        list.scrollBy(0, 10_000)

        assertTrue(requests > 0)
    }
}
