/*
 * Fetches the tag list and turns it into the ordered list of main-screen pages, published through
 * pageInfos as a Try success or failure. The request runs on the io scheduler, mapping happens
 * before the switch to the main thread, and the LiveData is set on the main thread. Subscriptions
 * are cleared in onCleared.
 */
package jp.priviro.teller.ui.main

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.data.network.model.Tag
import jp.priviro.teller.domain.mapper.TagMapper
import org.funktionale.tries.Try

class MainViewModel(apiGenerator: StoryApiProvider) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val storyApi = apiGenerator.createStoryApi()

    internal val pageInfos = MutableLiveData<Try<List<MainPageInfo>>>()

    /**
     * Each call starts a new fetch with no de-duplication, so overlapping calls each set
     * pageInfos, and the later callback wins.
     */
    fun loadTags() {
        val disposable = storyApi.fetchTagList()
                .subscribeOn(Schedulers.io())
                .map(PageInfoMapper.instance)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            pageInfos.value = Try.Success(it)
                        },
                        { pageInfos.value = Try.Failure(it) }
                )
        disposables.add(disposable)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * CGM and RECOMMENDED always come first, then one TAG page per fetched tag in order. Tags [a,
     * b] give CGM, RECOMMENDED, TAG(a), TAG(b); an empty list still gives the two fixed pages.
     */
    private class PageInfoMapper : Function<List<Tag>, List<MainPageInfo>> {
        @Throws(Exception::class)
        override fun apply(tagList: List<Tag>): List<MainPageInfo> {
            val pageInfos = mutableListOf(
                    MainPageInfo(PageType.CGM),
                    MainPageInfo(PageType.RECOMMENDED)
            )
            tagList.forEach {
                val tag = TagMapper.toTagModel(it)
                pageInfos += MainPageInfo(PageType.TAG, tag)
            }

            return pageInfos
        }

        companion object {
            /**
             * One shared instance serves every call; apply keeps its list in a local variable, not
             * in a field.
             */
            val instance = PageInfoMapper()
        }
    }
}
