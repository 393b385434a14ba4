/*
 * Converts series, user and tag models into JSON strings by building plain maps and lists for
 * JSONObject and JSONArray to wrap. Story entries embed their author through the same user map
 * that userToJson emits, so both outputs share one user shape.
 */
package jp.priviro.teller.ui.story

import jp.priviro.teller.domain.model.PartialStoryModel
import jp.priviro.teller.domain.model.SeriesModel
import jp.priviro.teller.domain.model.TagModel
import jp.priviro.teller.domain.model.UserModel
import org.json.JSONArray
import org.json.JSONObject

object StoryJsonSerializer {
    fun seriesToJson(series: SeriesModel): String = JSONObject(mapOf(
            "next_story" to (series.nextStory?.let { storyToMap(it) } ?: mapOf<String, Any?>()),
            "previous_story" to (series.previousStory?.let { storyToMap(it) } ?: mapOf<String, Any?>()),
            "current_position" to series.currentPosition,
            "length" to series.length
    )).toString()

    private fun storyToMap(story: PartialStoryModel): Map<String, Any?> = mapOf(
            "id" to story.id,
            "userId" to story.userId,
            "user" to userToMap(story.user),
            "tag_ids" to story.tagIds.orEmpty(),
            "series_id" to story.seriesId,
            "series_index" to story.seriesIndex,
            "title" to story.title,
            "description" to story.description,
            "thumbnail_url" to story.thumbnailUrl?.raw.toString(),
            "script_format_version" to story.scriptFormatVersion,
            "length" to story.length,
            "is_official" to story.isOfficial
    )

    fun userToJson(user: UserModel): String = JSONObject(userToMap(user)).toString()

    private fun userToMap(user: UserModel) = mapOf(
            "id" to user.id,
            "name" to user.name,
            "profile" to user.profile,
            "thumbnail_url" to user.thumbnailUrl?.raw.toString()
    )

    fun tagsToJson(tags: List<TagModel>): String = JSONArray(tags.map { tag ->
            linkedMapOf<String, Any?>("id" to tag.id, "title" to tag.title).apply {
                tag.labelTextColor?.let { this["label_text_color"] = it }
                tag.theme?.let { this["theme"] = it }
                tag.color?.let { this["color"] = it }
                tag.backgroundColors?.let { this["backgroundColors"] = it }
            }
    }).toString()
}
