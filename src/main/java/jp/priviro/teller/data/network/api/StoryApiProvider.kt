/*
 * Abstracts how a StoryApi instance is created; RetrofitStoryApiProvider is one implementation.
 */
package jp.priviro.teller.data.network.api

interface StoryApiProvider {

    fun createStoryApi(): StoryApi
}
