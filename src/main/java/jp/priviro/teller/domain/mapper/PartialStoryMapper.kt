/*
 * Converts a network PartialStory into a PartialStoryModel by copying fields one-to-one, except
 * the author, which goes through UserMapper.
 */
package jp.priviro.teller.domain.mapper

import jp.priviro.teller.data.network.model.PartialStory
import jp.priviro.teller.domain.model.PartialStoryModel

object PartialStoryMapper {

    /**
     * The user is handed to UserMapper with no null check, because UserMapper takes a non-null
     * User; tagIds stay as raw ids.
     */
    fun toPartialStoryModel(source: PartialStory) = PartialStoryModel(
        id = source.id,
        userId = source.userId,
        user = UserMapper.toUserModel(source.user),
        tagIds = source.tagIds,
        seriesId = source.seriesId,
        seriesIndex = source.seriesIndex,
        title = source.title,
        description = source.description,
        thumbnailUrl = source.thumbnailUrl,
        scriptFormatVersion = source.scriptFormatVersion,
        length = source.length,
        isOfficial = source.isOfficial,
        likeCount = source.likeCount,
        opening = source.opening
    )
}
