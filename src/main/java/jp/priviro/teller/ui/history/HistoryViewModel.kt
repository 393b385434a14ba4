package jp.priviro.teller.ui.history

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.domain.mapper.HistoryMapper
import jp.priviro.teller.domain.model.HistoryModel
import org.funktionale.tries.Try

/**
 * Loads the read-history pages by cursor. Results are delivered as LiveData so they outlive view
 * recreation.
 */
class HistoryViewModel(apiGenerator: StoryApiProvider) : ViewModel() {

    /***************************************************************************
     * Fields
     ***************************************************************************/

    private val disposables = CompositeDisposable()
    private val api = apiGenerator.createStoryApi()

    /***************************************************************************
     * Livedata
     ***************************************************************************/

    internal val histories: MutableLiveData<Try<List<HistoryModel>>> = MutableLiveData()
    internal val nextCursor: MutableLiveData<Try<String?>> = MutableLiveData()

    /***************************************************************************
     * LifeCycle
     ***************************************************************************/

    override fun onCleared() {
        disposables.clear()
    }

    /***************************************************************************
     * Business Logic
     ***************************************************************************/

    fun fetchHistories(cursor: String?) {
        val disposable = api.getHistoryList(cursor)
            .map { Pair(it.items.map(HistoryMapper::toHistoryModel), it.getValidNextCursor()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Rows first, then the cursor, so the footer follows the appended rows.
                histories.value = Try.Success(it.first)
                nextCursor.value = Try.Success(it.second)
            }, {
                // Posted to one stream only, so a failure shows a single error dialog.
                histories.value = Try.Failure(it)
            })
        disposables.add(disposable)
    }
}
