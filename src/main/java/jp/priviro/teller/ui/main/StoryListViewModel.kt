/*
 * Loads pages of stories for CGM, RECOMMENDED or one tag, and publishes pickup items, regular
 * items and the next cursor as three Try LiveData values. The loading flag allows one request at a
 * time; a call made while one is in flight is dropped, not queued. Stories the response marks with
 * history are recorded in ReadStories. Subscriptions are cleared in onCleared.
 */
package jp.priviro.teller.ui.main

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.data.readstories.ReadStories
import jp.priviro.teller.domain.mapper.StoryMapper
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.domain.model.TagModel
import org.funktionale.tries.Try

class StoryListViewModel(apiGenerator: StoryApiProvider) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * Reset on both success and error, so a failed request does not block later loads.
     */
    private var loading = false

    private val storyApi = apiGenerator.createStoryApi()

    internal val pickupStories = MutableLiveData<Try<List<StoryModel>>>()
    internal val stories = MutableLiveData<Try<List<StoryModel>>>()
    internal val nextCursor = MutableLiveData<Try<String?>>()

    /**
     * A null or empty cursor means the first page; only then are pickup items published. tag must
     * not be null when listType is TAG.
     */
    fun loadStories(listType: PageType, tag: TagModel?, cursor: String? = "") {
        if (loading) return
        loading = true

        val fetchFunction = when (listType) {
            PageType.CGM -> storyApi.fetchCGMStories(cursor)
            PageType.TAG -> storyApi.fetchTagStories(tag!!.id, cursor)
            PageType.RECOMMENDED -> storyApi.fetchRecommendStories(cursor)
        }

        val disposable = fetchFunction
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { response ->
                            if (cursor.isNullOrEmpty()) {
                                val pickupStories =
                                        response.pickupItems.map { StoryMapper.toStoryModel(it) }
                                pickupStories
                                        .filter { it.hasHistory }
                                        .forEach { ReadStories.markRead(it.id) }
                                this@StoryListViewModel.pickupStories.value =
                                        Try.Success(pickupStories)
                            }
                            val stories =
                                    response.items.map { StoryMapper.toStoryModel(it) }
                            stories
                                    .filter { it.hasHistory }
                                    .forEach { ReadStories.markRead(it.id) }
                            this@StoryListViewModel.stories.value = Try.Success(stories)
                            this@StoryListViewModel.nextCursor.value =
                                    Try.Success(if (response.items.isEmpty()) "" else response.nextCursor)
                            loading = false
                        },
                        {
                            // A failure sets all three values, pickupStories included even on
                            // later pages, so each observer sees the error.
                            pickupStories.value = Try.Failure(it)
                            stories.value = Try.Failure(it)
                            nextCursor.value = Try.Failure(it)
                            loading = false
                        }
                )
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }
}
