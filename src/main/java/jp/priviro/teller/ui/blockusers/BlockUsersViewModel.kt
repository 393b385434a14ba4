package jp.priviro.teller.ui.blockusers

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.domain.model.UserModel

/**
 * One API instance per ViewModel. Results are delivered as LiveData so they outlive view
 * recreation.
 */
class BlockUsersViewModel(apiGenerator: StoryApiProvider) : ViewModel() {

    /***************************************************************************
     * Fields
     ***************************************************************************/

    private val disposables = CompositeDisposable()
    private val api = apiGenerator.createStoryApi()

    /***************************************************************************
     * Livedata
     ***************************************************************************/

    internal val users: MutableLiveData<org.a.b.a_2<List<UserModel>>> = MutableLiveData()
    internal val errorMessage: MutableLiveData<org.a.b.a_2<String?>> = MutableLiveData()
    internal val unblockResult: MutableLiveData<org.a.b.a_2<UserModel>> = MutableLiveData()

    /***************************************************************************
     * LifeCycle
     ***************************************************************************/

    override fun onCleared() {
        // Disposes in-flight requests so no result is posted after the ViewModel is cleared.
        disposables.clear()
    }

    /***************************************************************************
     * Business Logic
     ***************************************************************************/

    fun searchBlockUsers(query: String?) {
        // Each call starts an independent request; overlapping calls each deliver their own page.
        val disposable = api.fetchBlockUsers(query)
            .map(UserListMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Both values are set on the main thread, users first, so rows are added before
                // the cursor updates the footer state.
                users.value = org.a.b.a_2.b_2(it.first)
                errorMessage.value = org.a.b.a_2.b_2(it.second)
            }, {
                users.value = org.a.b.a_2.a_3(it)
                // A failure is posted to both streams, and each observer passes it to the
                // fragment's error handling.
                errorMessage.value = org.a.b.a_2.a_3(it)
            })
        disposables.add(disposable)
    }

    fun unblockUser(user: UserModel) {
        val disposable = api.unBlockUser(user.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Posts back the same instance that was passed in, which the fragment then finds
                // by indexOf.
                unblockResult.value = org.a.b.a_2.b_2(user)
            }, {
                unblockResult.value = org.a.b.a_2.a_3(it)
            })
        disposables.add(disposable)
    }
}
