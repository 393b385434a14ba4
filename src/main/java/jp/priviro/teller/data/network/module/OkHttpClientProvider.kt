/*
 * Creates OkHttpClient instances; the companion's create() returns a DefaultOkHttpClientProvider.
 */
package jp.priviro.teller.data.network.module

import okhttp3.OkHttpClient

interface OkHttpClientProvider {
    fun createOkHttpClient(): OkHttpClient

    companion object {
        fun create(): OkHttpClientProvider = DefaultOkHttpClientProvider()
    }
}
