/*
 * Feeds a ListView with settings rows of two kinds, section headers and ordinary items, each drawn
 * from its own data-binding layout. getItemViewType reads the row's viewType number, getView maps
 * that number back to an ItemType to choose the layout, and getViewTypeCount tells the list how
 * many kinds of recycled views to keep apart.
 */
package jp.priviro.teller.ui.settings

import android.content.Context
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import jp.priviro.teller.R
import jp.priviro.teller.databinding.SettingsHeaderItemBinding
import jp.priviro.teller.databinding.SettingsItemBinding

class SettingsAdapter(private val context: Context, private val items: List<SettingsItem>) : BaseAdapter() {

    /**
     * The ItemType whose rawValue equals the row's view type is picked; if no ItemType matches,
     * first throws NoSuchElementException.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View = when(SettingsItem.ItemType.values().first { it.rawValue == getItemViewType(position) }) {
        SettingsItem.ItemType.SECTION -> {
            // A recycled convertView is rebound rather than inflated again; the list only hands
            // back views of the same view type, so the binding class matches the layout.
            val binding = convertView?.let { DataBindingUtil.bind<SettingsHeaderItemBinding>(it) }
                    ?: DataBindingUtil.inflate<SettingsHeaderItemBinding>(LayoutInflater.from(context), R.layout.list_header_settings, parent, false)
            binding.title = items[position].title
            // Applies the new title at once, so a recycled row does not show its previous text for
            // a frame.
            binding.executePendingBindings()

            binding.root
        }
        SettingsItem.ItemType.ITEM -> {
            val binding = convertView?.let { DataBindingUtil.bind<SettingsItemBinding>(it) }
                    ?: DataBindingUtil.inflate<SettingsItemBinding>(LayoutInflater.from(context), R.layout.list_item_settings, parent, false)
            binding.title = items[position].title
            binding.executePendingBindings()

            binding.root
        }
    }

    /**
     * BaseAdapter expects getItemViewType to return values from 0 up to this count minus one.
     */
    override fun getViewTypeCount(): Int = SettingsItem.ItemType.values().size

    override fun getItem(position: Int): Any? = items[position]

    override fun getCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].viewType.rawValue

    override fun getItemId(position: Int): Long = position.toLong()
}
