package jp.priviro.teller.ui.blockusers

import io.reactivex.functions.Function
import jp.priviro.teller.data.network.model.Pagination
import jp.priviro.teller.data.network.model.User
import jp.priviro.teller.domain.mapper.UserMapper
import jp.priviro.teller.domain.model.UserModel

/**
 * Maps a page of users to the user models and the next cursor.
 */
internal object UserListMapper : Function<Pagination<User>, Pair<List<UserModel>, String?>> {
    override fun apply(value: Pagination<User>): Pair<List<UserModel>, String?> {
        // The second element is the cursor the fragment sends back to fetch the next page.
        return Pair(value.items.map { UserMapper.toUserModel(it) }, value.getValidNextCursor())
    }
}
