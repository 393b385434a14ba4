/*
 * Builds a new OkHttpClient on each call, with 30-second connect, read and write timeouts.
 */
package jp.priviro.teller.data.network.module

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

class DefaultOkHttpClientProvider : OkHttpClientProvider {

    override fun createOkHttpClient(): OkHttpClient {

        return OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build()
    }

    companion object
}
