/*
 * A Parcelable tag with a title and optional styling values: label text colour, theme, colour and
 * background colours, all kept as strings.
 */
package jp.priviro.teller.domain.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class TagModel(
        val id: String,
        val title: String,
        val labelTextColor: String?,
        val theme: String?,
        val color: String?,
        val backgroundColors: List<String>?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelTagModel.CREATOR
    }
}
