package jp.priviro.teller.ui.story

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.data.network.model.Story
import jp.priviro.teller.domain.mapper.StoryMapper
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.domain.model.UserModel
import org.a.b.a_2

/**
 * ストーリーの画面に付属したViewModel
 */
class StoryViewModel(apiGenerator: StoryApiProvider) : ViewModel() {

    /**
     * Holds every request subscription. onCleared clears it so that no callback writes LiveData
     * after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    private val storyApi = apiGenerator.createStoryApi()

    private var storyLiveData = MutableLiveData<a_2<StoryModel>>()
    private val relatedStoryLiveData = MutableLiveData<a_2<String>>()

    private val userLiveData = MutableLiveData<a_2<UserModel>>()
    private val relatedStoryRawLiveData = MutableLiveData<a_2<String>>()

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * APIでストーリーを取得
     */
    fun fetchStory(storyId: String) {
        // subscribeOn moves both the request and the mapping onto the io scheduler. Results are
        // delivered on the main thread, where setting a LiveData value is allowed. The first
        // consumer receives the StoryModel and the second receives the error.
        disposables.add(
            storyApi.fetchStory(storyId)
                .map(StoryMapperFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { storyLiveData.value = a_2.b_2(it) }, Consumer { storyLiveData.value = a_2.a_3(it) })
        )
    }

    /**
     * Stateless, so one instance is shared. A new StoryMapper is created for every story.
     */
    private object StoryMapperFunction : Function<Story, StoryModel> {
        override fun apply(story: Story) = StoryMapper().toStoryModel(story)
    }

    /**
     * The emitted value is ignored; the user given at construction is published instead.
     */
    private class UserSuccessConsumer(private val model: StoryViewModel, private val user: UserModel) : Consumer<Any> {
        override fun accept(ignored: Any) {
            model.userLiveData.value = a_2.b_2(user)
        }
    }

    private class UserErrorConsumer(private val model: StoryViewModel) : Consumer<Any> {
        override fun accept(error: Any) {
            // Throws ClassCastException if anything other than a Throwable is passed.
            model.userLiveData.value = a_2.a_3(error as Throwable)
        }
    }

    private class RelatedStorySuccessConsumer(private val model: StoryViewModel) : Consumer<Any> {
        override fun accept(rawValue: Any) {
            // Throws ClassCastException if the emitted value is not a String.
            model.relatedStoryRawLiveData.value = a_2.b_2(rawValue as String)
        }
    }

    private class RelatedStoryErrorConsumer(private val model: StoryViewModel) : Consumer<Any> {
        override fun accept(error: Any) {
            model.relatedStoryRawLiveData.value = a_2.a_3(error as Throwable)
        }
    }

    private object IgnoreSuccessConsumer : Consumer<Any> {
        override fun accept(ignored: Any) {
            // intentionally empty
        }
    }

    private object IgnoreErrorConsumer : Consumer<Any> {
        override fun accept(ignored: Any) {
            // intentionally empty
        }
    }

    /**
     * APIで関連ストーリー一覧を取得
     */
    fun fetchRelatedStoryRaw(storyId: String) {
        disposables.add(
            storyApi.fetchRelatedStoryListRawValue(storyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { relatedStoryLiveData.value = a_2.b_2(it) }, Consumer { relatedStoryLiveData.value = a_2.a_3(it) })
        )
    }
}
