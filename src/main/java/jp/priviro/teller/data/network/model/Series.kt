/*
 * Describes a story's place in a series: the next and previous stories as nullable partial
 * records, plus its current position and the series length.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import proguard.annotation.KeepClassMembers

@KeepClassMembers
data class Series(
    @Json(name = "next_story") val nextStory: PartialStory?,
    @Json(name = "previous_story") val previousStory: PartialStory?,
    @Json(name = "current_position") val currentPosition: Int,
    val length: Int
)
