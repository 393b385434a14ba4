/*
 * Converts a network Tag into a TagModel by copying its id, title and colour fields unchanged;
 * StoryMapper reaches it through TagListMapper.
 */
package jp.priviro.teller.domain.mapper

import jp.priviro.teller.data.network.model.Tag
import jp.priviro.teller.domain.model.TagModel

object TagMapper {

    fun toTagModel(source: Tag): TagModel {
        return TagModel(
            id = source.id,
            title = source.title,
            labelTextColor = source.labelTextColor,
            theme = source.theme,
            color = source.color,
            backgroundColors = source.backgroundColors
        )
    }
}
