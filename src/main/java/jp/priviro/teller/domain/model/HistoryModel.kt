/*
 * A Parcelable record pairing a PartialStoryModel with an index and a finished flag.
 */
package jp.priviro.teller.domain.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class HistoryModel(
        val id: String,
        val story: PartialStoryModel,
        val index: Int,
        val isFinished: Boolean
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelHistoryModel.CREATOR
    }
}
