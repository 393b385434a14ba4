/*
 * A Parcelable story summary with author, tag ids, series position, counts and thumbnail, but
 * without a script body. The parceling code comes from PaperParcel and is exposed through CREATOR.
 */
package jp.priviro.teller.domain.model

import jp.priviro.teller.data.glide.ServingUrl
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class PartialStoryModel(
        val id: String,
        val userId: String,
        val user: UserModel,
        val tagIds: List<String>?,
        val seriesId: String,
        val seriesIndex: Int,
        val title: String,
        val description: String,
        val thumbnailUrl: ServingUrl?,
        val scriptFormatVersion: String,
        val length: Int,
        val isOfficial: Boolean,
        val likeCount: Int,
        val opening: String?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelPartialStoryModel.CREATOR
    }
}
