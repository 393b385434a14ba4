/*
 * Holds a user's id, name and profile as non-nullable strings, while the thumbnail is an optional
 * ServingUrl read from thumbnail_url.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import jp.priviro.teller.data.glide.ServingUrl
import proguard.annotation.KeepClassMembers

@KeepClassMembers
data class User(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "profile") val profile: String,
    @Json(name = "thumbnail_url") val thumbnailUrl: ServingUrl?
)
