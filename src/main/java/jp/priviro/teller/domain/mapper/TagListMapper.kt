/*
 * Maps each Tag through TagMapper, keeping order; an empty input gives an empty list.
 */
package jp.priviro.teller.domain.mapper

import jp.priviro.teller.data.network.model.Tag
import jp.priviro.teller.domain.model.TagModel

object TagListMapper {

    fun toTagModelList(source: List<Tag>): List<TagModel> {
        return source.map { TagMapper.toTagModel(it) }
    }
}
