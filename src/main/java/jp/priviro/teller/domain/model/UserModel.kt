/*
 * A Parcelable user. For Moshi, @Json maps the JSON key thumbnail_url onto thumbnailUrl, and the
 * other properties use their own names as keys.
 */
package jp.priviro.teller.domain.model

import com.squareup.moshi.Json
import jp.priviro.teller.data.glide.ServingUrl
import paperparcel.PaperParcel
import paperparcel.PaperParcelable

@PaperParcel
data class UserModel(
        val id: String,
        val name: String,
        val profile: String,
        @Json(name = "thumbnail_url") val thumbnailUrl: ServingUrl?
) : PaperParcelable {

    companion object {
        @JvmField
        val CREATOR = PaperParcelUserModel.CREATOR
    }
}
