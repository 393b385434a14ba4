/*
 * Retrofit interface for the story backend's HTTP endpoints, each returning a Single for a parsed
 * body or a Completable when only success or failure matters. Paged calls take an optional cursor
 * that defaults to null, and Retrofit leaves a null query parameter out, so a first page is
 * requested with no cursor. Paths with a leading slash resolve from the host root, while bare
 * paths resolve relative to the base URL's path, so the two styles here can reach different
 * locations.
 */
package jp.priviro.teller.data.network.api

import io.reactivex.Completable
import io.reactivex.Single
import jp.priviro.teller.data.network.model.History
import jp.priviro.teller.data.network.model.Pagination
import jp.priviro.teller.data.network.model.PickupPaginationResponse
import jp.priviro.teller.data.network.model.Story
import jp.priviro.teller.data.network.model.Tag
import jp.priviro.teller.data.network.model.User
import jp.priviro.teller.data.network.model.request.InsertNotificationTokenRepuest
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StoryApi {

    @GET("/history.list")
    fun getHistoryList(@Query("cursor") cursor: String? = null): Single<Pagination<History>>

    @GET("story.get")
    fun fetchStory(@Query("id") id: String): Single<Story>

    @GET("tag.list")
    fun fetchTagList(): Single<List<Tag>>

    /**
     * Declared to yield the related-story response as a String, leaving any parsing to the caller.
     */
    @GET("story.listRelated")
    fun fetchRelatedStoryListRawValue(@Query("id") id: String): Single<String>

    @GET("/block/users")
    fun fetchBlockUsers(@Query("cursor") cursor: String? = null): Single<Pagination<User>>

    @GET("story.listRecommended")
    fun fetchRecommendStories(@Query("cursor") cursor: String? = null): Single<PickupPaginationResponse>

    @GET("story.listByUsers")
    fun fetchCGMStories(@Query("cursor") cursor: String? = null): Single<PickupPaginationResponse>

    @GET("story.listByTag")
    fun fetchTagStories(@Query("tag_id") tagId: String, @Query("cursor") cursor: String? = null): Single<PickupPaginationResponse>

    @GET("/ranking/stories")
    fun fetchRankingStories(@Query("cursor") cursor: String? = null): Single<PickupPaginationResponse>

    @POST("/block/{user_id}")
    fun blockUser(@Path("user_id") userId: String): Single<String>

    @POST("/story/{story_id}/report")
    fun postStoryReport(@Path("story_id") storyId: String, @Body body: Map<String, @JvmSuppressWildcards Any>): Single<String>

    @DELETE("/block/{user_id}")
    fun unBlockUser(@Path("user_id") userId: String): Single<String>

    @POST("/notificationtoken.insert")
    fun insertNotificationToken(@Body body: InsertNotificationTokenRepuest): Completable

    @POST("history.put")
    fun putHistory(@Body body: Map<String, @JvmSuppressWildcards Any>): Completable

    @GET("/healthcheck")
    fun doHealthCheck(): Completable

}
