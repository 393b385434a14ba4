/*
 * A Parcelable place within a series, holding nullable next and previous stories, the current
 * position and the series length.
 */
package jp.priviro.teller.domain.model

import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class SeriesModel(
        val nextStory: PartialStoryModel?,
        val previousStory: PartialStoryModel?,
        val currentPosition: Int,
        val length: Int
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelSeriesModel.CREATOR
    }
}
