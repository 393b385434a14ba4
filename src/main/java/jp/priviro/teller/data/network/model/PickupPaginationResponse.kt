/*
 * Models one page of stories as two lists, pickup items and regular items, with a nullable cursor
 * read from the JSON key cursor.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import proguard.annotation.KeepClassMembers

/**
 * Both lists default to empty in the constructor, while nextCursor has no default.
 */
@KeepClassMembers
data class PickupPaginationResponse(
    @Json(name = "pickup_items") val pickupItems: List<Story> = emptyList(),
    val items: List<Story> = emptyList(),
    @Json(name = "cursor") val nextCursor: String?
)
