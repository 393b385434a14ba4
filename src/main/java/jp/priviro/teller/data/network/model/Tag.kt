/*
 * Describes a tag by id and title, plus optional styling strings for label text colour, theme and
 * colour, and a nullable list read from background_colors.
 */
package jp.priviro.teller.data.network.model

import com.squareup.moshi.Json
import proguard.annotation.KeepClassMembers

@KeepClassMembers
data class Tag(
    val id: String,
    val title: String,
    @Json(name = "label_text_color") val labelTextColor: String?,
    val theme: String?,
    val color: String?,
    @Json(name = "background_colors") val backgroundColors: List<String>?
)
