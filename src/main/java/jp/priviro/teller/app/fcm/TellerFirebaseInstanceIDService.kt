package jp.priviro.teller.app.fcm

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.FirebaseInstanceIdService
import dagger.android.AndroidInjection
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import jp.priviro.teller.data.network.api.StoryApiProvider
import jp.priviro.teller.data.network.model.request.InsertNotificationTokenRepuest
import timber.log.Timber

/**
 * Sends each refreshed push token to the server, so notifications reach this device.
 */
class TellerFirebaseInstanceIDService : FirebaseInstanceIdService() {

    @Inject
    lateinit var apiGenerator: StoryApiProvider

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    /**
     * The request runs on the io scheduler; a failure is only logged, and the next refresh sends
     * the token again.
     */
    override fun onTokenRefresh() {
        val token = FirebaseInstanceId.getInstance().token ?: return
        apiGenerator.createStoryApi()
                .insertNotificationToken(InsertNotificationTokenRepuest(firebaseInstanceId = token))
                .subscribeOn(Schedulers.io())
                .subscribe({ Timber.d("notification token sent") }, { Timber.e(it) })
    }
}
