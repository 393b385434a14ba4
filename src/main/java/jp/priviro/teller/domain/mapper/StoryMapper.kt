/*
 * Converts a network Story into a StoryModel, copying scalar fields and mapping each nested user,
 * tag list, history and series only when present, leaving it null otherwise.
 */
package jp.priviro.teller.domain.mapper

import jp.priviro.teller.data.network.model.Story
import jp.priviro.teller.domain.model.SeriesModel
import jp.priviro.teller.domain.model.StoryModel

object StoryMapper {

    /**
     * Two flags are derived, not copied: hasHistory is true exactly when history is non-null, and
     * isSeries is false for a null or empty seriesId, so "" gives false and "s1" gives true.
     */
    fun toStoryModel(source: Story) = StoryModel(
        id = source.id,
        user = source.user?.let { UserMapper.toUserModel(it) },
        tag = source.tag?.let { TagListMapper.toTagModelList(it) },
        history = source.history?.let { HistoryMapper.toHistoryModel(it) },
        seriesId = source.seriesId,
        seriesIndex = source.seriesIndex,
        series = source.series?.let {
            // SeriesModel is built inline; its next and previous stories each stay null when
            // absent.
            SeriesModel(
                nextStory = it.nextStory?.let { PartialStoryMapper.toPartialStoryModel(it) },
                previousStory = it.previousStory?.let { PartialStoryMapper.toPartialStoryModel(it) },
                currentPosition = it.currentPosition,
                length = it.length
            )
        },
        title = source.title,
        description = source.description,
        thumbnailUrl = source.thumbnailUrl,
        scriptFormatVersion = source.scriptFormatVersion,
        scriptBody = source.scriptBody,
        length = source.length,
        status = source.status,
        isOfficial = source.isOfficial,
        likeCount = source.likeCount,
        opening = source.opening,
        hasHistory = source.history != null,
        isSeries = !source.seriesId.isNullOrEmpty()
    )
}
