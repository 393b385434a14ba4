package jp.priviro.teller.data.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.reactivex.c_2
import io.reactivex.e_2

class RemoteConfigProvider {

    /**
     * Connects the callback-based fetch to the reactive source passed in.
     */
    class RemoteConfigFetcher(private val provider: RemoteConfigProvider) : e_2 {

        override fun a(source: c_2) {
            provider.firebaseRemoteConfig.e().a(object : OnCompleteListener<Void> {
                override fun a(task: Task<Void>) {
                    if (task.b()) {
                        provider.firebaseRemoteConfig.b()
                        source.j_()
                    } else {
                        // The failed task's own exception is dropped; subscribers see only a bare
                        // RuntimeException.
                        source.a(RuntimeException())
                    }
                }
            })
        }
    }

    /**
     * Built and configured on first use, once per provider.
     */
    private val firebaseRemoteConfig: FirebaseRemoteConfig by lazy {
        FirebaseRemoteConfig.a().apply {
            a(FirebaseRemoteConfigSettings.Builder().a().b())
            c()
        }

    }
}
