/*
 * A Parcelable full story that adds the script body, tag objects, history and series details to
 * the summary fields. Many related fields are nullable. hasHistory and isSeries are stored
 * separately, and nothing here ties them to whether history or series is null.
 */
package jp.priviro.teller.domain.model

import jp.priviro.teller.data.glide.ServingUrl
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class StoryModel(
        val id: String,
        val user: UserModel?,
        val tag: List<TagModel>?,
        val history: HistoryModel?,
        val seriesId: String?,
        val seriesIndex: Int?,
        val series: SeriesModel?,
        val title: String,
        val description: String?,
        val thumbnailUrl: ServingUrl?,
        val scriptFormatVersion: String?,
        val scriptBody: String?,
        val length: Int,
        val status: String,
        val isOfficial: Boolean,
        val likeCount: Int,
        val opening: String?,
        val hasHistory: Boolean,
        val isSeries: Boolean
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelStoryModel.CREATOR
    }
}
