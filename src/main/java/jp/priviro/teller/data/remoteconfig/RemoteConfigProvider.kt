/*
 * Provides a lazily created Firebase Remote Config instance with developer mode off, plus a
 * Completable source that fetches and activates values. Subscribing starts a fetch. A failed fetch
 * reaches the emitter as a bare RuntimeException.
 */
package jp.priviro.teller.data.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class RemoteConfigProvider {

    class RemoteConfigFetcher(private val provider: RemoteConfigProvider) : CompletableOnSubscribe {

        override fun subscribe(emitter: CompletableEmitter) {
            provider.firebaseRemoteConfig.fetch().addOnCompleteListener(object : OnCompleteListener<Void> {
                override fun onComplete(task: Task<Void>) {
                    if (task.isSuccessful) {
                        // Activating before onComplete lets subscribers read the new values as
                        // soon as completion arrives.
                        provider.firebaseRemoteConfig.activateFetched()
                        emitter.onComplete()
                    } else {
                        emitter.onError(RuntimeException())
                    }
                }
            })
        }
    }

    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.getInstance().apply {
            setConfigSettings(FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build())
        }

    }
}
