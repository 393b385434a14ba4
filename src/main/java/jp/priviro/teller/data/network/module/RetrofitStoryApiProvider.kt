/*
 * StoryApiProvider backed by a supplied Retrofit; each createStoryApi call asks that instance for
 * a StoryApi implementation.
 */
package jp.priviro.teller.data.network.module

import jp.priviro.teller.data.network.api.StoryApi
import jp.priviro.teller.data.network.api.StoryApiProvider
import retrofit2.Retrofit

class RetrofitStoryApiProvider(private val retrofit: Retrofit) : StoryApiProvider {

    override fun createStoryApi() = retrofit.create(StoryApi::class.java)
}
