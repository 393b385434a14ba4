/*
 * Moshi model of a story as nested inside History, mapping snake_case JSON keys to properties.
 * Only tagIds, thumbnailUrl and opening are nullable. The ZonedDateTime fields need an adapter
 * registered on the Moshi instance, since Moshi has none built in.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import jp.priviro.teller.data.glide.ServingUrl
import org.threeten.bp.ZonedDateTime
import proguard.annotation.KeepClassMembers

/**
 * likeCount defaults to 0 when the constructor is called without it.
 */
@KeepClassMembers
data class PartialStory(
    val id: String,
    @Json(name = "user_id") val userId: String,
    @Json(name = "user") val user: User,
    @Json(name = "tag_ids") val tagIds: List<String>?,
    @Json(name = "series_id") val seriesId: String,
    @Json(name = "series_index") val seriesIndex: Int,
    @Json(name = "title") val title: String,
    @Json(name = "description") val description: String,
    @Json(name = "thumbnail_url") val thumbnailUrl: ServingUrl?,
    @Json(name = "script_format_version") val scriptFormatVersion: String,
    @Json(name = "length") val length: Int,
    @Json(name = "status") val status: String,
    @Json(name = "is_official") val isOfficial: Boolean,
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "opening") val opening: String?,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime,
    @Json(name = "published_at") val publishedAt: ZonedDateTime
)
