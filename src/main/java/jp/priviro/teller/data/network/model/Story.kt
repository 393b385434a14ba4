/*
 * Maps a story record from JSON, binding snake_case keys to camelCase properties through Moshi
 * Json annotations. Only id, title, length, status and isOfficial are non-nullable without a
 * default; likeCount defaults to zero in the constructor.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import jp.priviro.teller.data.glide.ServingUrl
import proguard.annotation.KeepClassMembers

/**
 * Series data is carried twice: as flat seriesId and seriesIndex values and as a nested Series
 * object, each independently nullable.
 */
@KeepClassMembers
data class Story(
    val id: String,
    val user: User?,
    @Json(name = "tag_ids") val tagIds: List<String>?,
    val tag: List<Tag>?,
    val history: History?,
    @Json(name = "series_id") val seriesId: String?,
    @Json(name = "series_index") val seriesIndex: Int?,
    @Json(name = "series") val series: Series?,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String?,
    @Json(name = "thumbnail_url") val thumbnailUrl: ServingUrl?,
    @Json(name = "script_format_version") val scriptFormatVersion: String?,
    @Json(name = "script_body") val scriptBody: String?,
    @Json(name = "length") val length: Int,
    @Json(name = "status") val status: String,
    @Json(name = "is_official") val isOfficial: Boolean,
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "opening") val opening: String?
)
