/*
 * Converts a network User into a UserModel by copying id, name, profile and thumbnailUrl;
 * PartialStoryMapper and StoryMapper both call it.
 */
package jp.priviro.teller.domain.mapper

import jp.priviro.teller.data.network.model.User
import jp.priviro.teller.domain.model.UserModel

object UserMapper {

    fun toUserModel(source: User): UserModel {
        return UserModel(
            id = source.id,
            name = source.name,
            profile = source.profile,
            thumbnailUrl = source.thumbnailUrl
        )
    }
}
