/*
 * Base RecyclerView adapter holding a mutable item list and the RecyclerView it is attached to.
 * Subclasses call bindClickListener on each holder. A click is turned into the holder's adapter
 * position through the attached RecyclerView and passed to onItemClick. Clicks while detached or
 * at an unknown position are dropped. addItems appends and triggers a full rebind.
 */
package jp.priviro.teller.ui.common

import android.content.Context
import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(context: Context) : RecyclerView.Adapter<VH>() {

    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    protected val resources: Resources = context.resources

    protected var recyclerView: RecyclerView? = null
    val items = mutableListOf<T>()

    fun addItems(items: Collection<T>) {
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Uses the item's hashCode as the stable ID, so equal items share an ID; a null item maps to
     * NO_ID.
     */
    override fun getItemId(position: Int): Long {
        val item = items[position]
        return item?.hashCode()?.toLong() ?: RecyclerView.NO_ID
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    /**
     * Attaches one shared listener, so the position is looked up at click time rather than
     * captured when bound.
     */
    protected fun bindClickListener(holder: RecyclerView.ViewHolder?) {
        holder?.itemView?.setOnClickListener(itemClickListener)
    }

    open fun onItemClick(view: View, position: Int) {}

    protected fun onItemLongClick(view: View): Boolean = false

    /**
     * RecyclerView.NO_POSITION is also returned while detached.
     */
    protected fun getItemPosition(view: View): Int = recyclerView?.getChildAdapterPosition(view) ?: RecyclerView.NO_POSITION

    private val itemClickListener = View.OnClickListener {
        if (recyclerView == null) return@OnClickListener
        val position = getItemPosition(it)
        if (position == RecyclerView.NO_POSITION) return@OnClickListener
        onItemClick(it, position)
    }

    private val itemLongClickListener = View.OnLongClickListener {
        if (recyclerView == null) return@OnLongClickListener false
        val position = getItemPosition(it)
        if (position == RecyclerView.NO_POSITION) return@OnLongClickListener false
        onItemLongClick(it)
        false
    }
}
