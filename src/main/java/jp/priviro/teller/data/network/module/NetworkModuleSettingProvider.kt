package jp.priviro.teller.data.network.module

import okhttp3.OkHttpClient

/**
 * Holds the one base OkHttpClient of the process; the image and the API clients are built from it.
 */
class NetworkModuleSettingProvider private constructor() {

    val okHttpClient: OkHttpClient = OkHttpClientProvider.create().createOkHttpClient()

    companion object {
        private val sharedInstance by lazy { NetworkModuleSettingProvider() }

        fun getInstance(): NetworkModuleSettingProvider = sharedInstance
    }
}
