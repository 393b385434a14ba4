/*
 * Runs the blocked-user screen's API calls and publishes their outcomes as Try values on LiveData.
 * fetchBlockUsers runs the story API request on the io scheduler and maps the page with
 * UserListMapper into a user list and a next cursor. On the main thread it then sets users and
 * then nextCursor, both Success or both carrying the same Failure. unblockUser posts the very user
 * it was given, so observers can find that user in their list. Every subscription goes into
 * disposables, which onCleared clears.
 */
package jp.priviro.teller.ui.blockusers

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.domain.model.UserModel
import org.funktionale.tries.Try

class BlockUsersViewModel(apiGenerator: StoryApiProvider) : ViewModel() {

    /***************************************************************************
     * Fields
     ***************************************************************************/

    private val disposables = CompositeDisposable()
    private val api = apiGenerator.createStoryApi()

    /***************************************************************************
     * Livedata
     ***************************************************************************/

    internal val users: MutableLiveData<Try<List<UserModel>>> = MutableLiveData()
    internal val nextCursor: MutableLiveData<Try<String?>> = MutableLiveData()
    internal val unblockResult: MutableLiveData<Try<UserModel>> = MutableLiveData()

    /***************************************************************************
     * LifeCycle
     ***************************************************************************/

    override fun onCleared() {
        // Clearing disposes every in-flight request, so no reply is posted to LiveData after the
        // ViewModel is cleared.
        disposables.clear()
    }

    /***************************************************************************
     * Business Logic
     ***************************************************************************/

    fun fetchBlockUsers(cursor: String?) {
        val disposable = api.fetchBlockUsers(cursor)
            .map(UserListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // users is set before nextCursor; setValue dispatches to active observers at once,
                // so the items arrive before the footer changes.
                users.value = Try.Success(it.first)
                nextCursor.value = Try.Success(it.second)
            }, {
                users.value = Try.Failure(it)
                nextCursor.value = Try.Failure(it)
            })
        disposables.add(disposable)
    }

    fun unblockUser(user: UserModel) {
        val disposable = api.unBlockUser(user.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                unblockResult.value = Try.Success(user)
            }, {
                unblockResult.value = Try.Failure(it)
            })
        disposables.add(disposable)
    }
}
