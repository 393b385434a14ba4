/*
 * Moshi model pairing a PartialStory with an index, a finished flag and two timestamps, mapped
 * from snake_case JSON keys.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import org.threeten.bp.ZonedDateTime
import proguard.annotation.KeepClassMembers

/**
 * Keeps the members from being stripped or renamed so Moshi can bind them by name.
 */
@KeepClassMembers
data class History(
    val id: String,
    @Json(name = "story") val story: PartialStory,
    @Json(name = "index") val index: Int,
    @Json(name = "is_finished") val isFinished: Boolean,
    @Json(name = "created_at") val createdAt: ZonedDateTime,
    @Json(name = "updated_at") val updatedAt: ZonedDateTime
)
