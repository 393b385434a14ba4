/*
 * One settings row: a section header, or an item keyed by a URI.
 */
package jp.priviro.teller.ui.settings

import android.net.Uri

class SettingsItem(
    val viewType: ItemType,
    val title: String,
    val uri: Uri?
) {
    enum class ItemType(val rawValue: Int) {
        SECTION(0),
        ITEM(1);

        companion object
    }
}
