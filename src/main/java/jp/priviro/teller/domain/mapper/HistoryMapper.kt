/*
 * Converts a network History into a HistoryModel, copying id, index and isFinished and delegating
 * the story to PartialStoryMapper.
 */
package jp.priviro.teller.domain.mapper

import jp.priviro.teller.data.network.model.History
import jp.priviro.teller.domain.model.HistoryModel

object HistoryMapper {

    fun toHistoryModel(source: History) = HistoryModel(
        id = source.id,
        story = PartialStoryMapper.toPartialStoryModel(source.story),
        index = source.index,
        isFinished = source.isFinished
    )
}
