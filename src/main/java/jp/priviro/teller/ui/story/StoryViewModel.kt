/*
 * Loads a story and its related-story list, and sends block and report requests through the story
 * API, publishing each outcome on MutableLiveData wrapped in Try. Every request runs on the IO
 * scheduler and is observed on the main thread, so the callbacks can set LiveData values directly.
 * Each subscription is added to one CompositeDisposable, which onCleared empties.
 */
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
import jp.priviro.teller.data.readstories.ReadStories
import jp.priviro.teller.domain.mapper.StoryMapper
import jp.priviro.teller.domain.model.StoryModel
import jp.priviro.teller.domain.model.UserModel
import org.funktionale.tries.Try

/**
 * ストーリーの画面に付属したViewModel
 */
class StoryViewModel(apiGenerator: StoryApiProvider) : ViewModel() {

    val disposables = CompositeDisposable()
    /**
     * Created once per ViewModel from the provider passed to the constructor.
     */
    val storyApi = apiGenerator.createStoryApi()

    var storyLiveData = MutableLiveData<Try<StoryModel>>()
    private val relatedStoryLiveData = MutableLiveData<Try<String>>()

    val userLiveData = MutableLiveData<Try<UserModel>>()
    val relatedStoryRawLiveData = MutableLiveData<Try<String>>()

    override fun onCleared() {
        // Disposing the subscriptions stops late responses from writing to LiveData after the
        // ViewModel is gone; clear, unlike dispose, leaves the container able to take new ones.
        disposables.clear()
    }

    /**
     * APIでストーリーを取得
     */
    fun fetchStory(storyId: String) {
        // The mapping also runs on the IO thread, since map comes before observeOn; only the
        // subscriber callbacks run on the main thread.
        disposables.add(
            storyApi.fetchStory(storyId)
                .map(StoryMapperFunction)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { storyLiveData.value = Try.Success(it) }, Consumer { storyLiveData.value = Try.Failure(it) })
        )
    }

    /**
     * Stateless, so one instance is shared.
     */
    private object StoryMapperFunction : Function<Story, StoryModel> {
        override fun apply(story: Story) = StoryMapper.toStoryModel(story)
    }

    /**
     * The request's own result is ignored; the user passed to the constructor is what gets
     * published.
     */
    private class UserSuccessConsumer(private val model: StoryViewModel, private val user: UserModel) : Consumer<Any> {
        override fun accept(ignored: Any) {
            model.userLiveData.value = Try.Success(user)
        }
    }

    private class UserErrorConsumer(private val model: StoryViewModel) : Consumer<Any> {
        override fun accept(error: Any) {
            // RxJava hands the error consumer the Throwable from onError, so the cast holds on
            // that path.
            model.userLiveData.value = Try.Failure(error as Throwable)
        }
    }

    private class RelatedStorySuccessConsumer(private val model: StoryViewModel) : Consumer<Any> {
        override fun accept(rawValue: Any) {
            model.relatedStoryRawLiveData.value = Try.Success(rawValue as String)
        }
    }

    private class RelatedStoryErrorConsumer(private val model: StoryViewModel) : Consumer<Any> {
        override fun accept(error: Any) {
            model.relatedStoryRawLiveData.value = Try.Failure(error as Throwable)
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
        // The raw string result is published as it is, with no mapping step.
        disposables.add(
            storyApi.fetchRelatedStoryListRawValue(storyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { relatedStoryRawLiveData.value = Try.Success(it) }, Consumer { relatedStoryRawLiveData.value = Try.Failure(it) })
        )
    }

    fun markStoryRead(storyId: String) {
        // Records the id with ReadStories, then asks for the related stories of the same story.
        ReadStories.markRead(storyId)
        fetchRelatedStoryRaw(storyId)
    }

    fun blockUser(user: UserModel) {
        // On success userLiveData receives the user that was blocked, so observers learn which
        // user it was.
        disposables.add(storyApi.blockUser(user.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserSuccessConsumer(this, user), UserErrorConsumer(this)))
    }

    fun postStoryReport(storyId: String, reason: ReportReason, message: String) {
        // The request body sends the reason's rawValue and the free-text message under the keys
        // "reason" and "message".
        disposables.add(storyApi.postStoryReport(storyId, mapOf("reason" to reason.rawValue, "message" to message))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RelatedStorySuccessConsumer(this), RelatedStoryErrorConsumer(this)))
    }
}
