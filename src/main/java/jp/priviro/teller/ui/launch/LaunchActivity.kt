/*
 * Gates app start-up: before anything else it checks that the system WebView and Google Play
 * services are current. If either is out of date, it shows a dialog that cannot be cancelled and
 * sends the user to the store. A pending flag makes onResume run the check again when the user
 * comes back. A launch with an action_url extra is routed as a deep link and finishes at once. Any
 * other launch fetches remote config and compares a remote minimum version with the installed one,
 * then opens either the main screen or the force-update screen.
 */
package jp.priviro.teller.ui.launch

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AlertDialog
import dagger.android.AndroidInjection
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.priviro.teller.R
import jp.priviro.teller.app.deeplink.DeepLinkRouter
import jp.priviro.teller.data.remoteconfig.RemoteConfigProvider
import jp.priviro.teller.data.remoteconfig.version.SemanticVersion
import jp.priviro.teller.playservices.PlayServicesHelper
import jp.priviro.teller.ui.common.BaseActivity
import jp.priviro.teller.ui.error.ForceUpdateActivity
import jp.priviro.teller.ui.helpers.DisplayUtils
import jp.priviro.teller.ui.main.MainActivity

class LaunchActivity : BaseActivity() {
    /**
     * Set just before the store opens from the WebView dialog; onResume clears it and runs the
     * check again, so each trip to the store gives one new check.
     */
    private var webViewPending = false
    /**
     * Same role as webViewPending, but for the Play services dialog.
     */
    private var playServicesPending = false

    /**
     * Holds the remote config subscription so onDestroy can dispose it, and the callback then
     * never starts activities for a destroyed launch screen.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_launch)

        // 端末にシステムWebViewが入っていない場合はダイアログを出して終了する
        if (!webViewPending && !PlayServicesHelper.isWebViewUpToDate(this)) {
            showWebViewMissingDialog()
            // The activity stays open behind the dialog; start-up continues from onResume once the
            // user returns from the store.
            return
        }

        // 端末にGoogle Playサービスが入っていない場合はダイアログを出して終了する
        if (!webViewPending && !PlayServicesHelper.isPlayServicesUpToDate(this)) {
            showPlayServicesMissingDialog()
            return
        }

        // A null or empty value both take the normal version-check path.
        val actionUrl = intent.extras?.getString("action_url")

        if (actionUrl.isNullOrEmpty()) {
            checkMinimumVersion()
        } else {
            // The marker is added as one more query parameter, so the router sees "from=open_url"
            // beside any query the URL already has.
            val originalUri = Uri.parse(actionUrl).buildUpon().appendQueryParameter("from", "open_url").build()
            // A URL the router cannot resolve gives null; nothing starts, but the activity still
            // finishes, so the app just closes the launch screen.
            val destIntent = DeepLinkRouter.resolveIntent(applicationContext, originalUri)
            if (destIntent != null) {
                startActivity(destIntent)
            }
            // URL launches finish here without ever reaching checkMinimumVersion.
            finish()
        }
    }

    /**
     * Also runs on the first start; with both flags false it does nothing and leaves start-up to
     * onCreate. The order here matches onCreate: WebView, then Play services, then the version
     * check.
     */
    override fun onResume() {
        super.onResume()
        if (webViewPending) {
            webViewPending = false
            // ストア画面へ遷移している間にシステムWebViewがインストールされたかどうか
            if (!PlayServicesHelper.isWebViewUpToDate(this)) {
                // まだ最新版のシステムWebViewが端末に導入されていなければ、
                // 新しくダイアログを出して終了する
                showWebViewMissingDialog()
            } else {
                // 最新版のシステムWebViewが端末に入っていれば次の処理へ進む
                if (!PlayServicesHelper.isPlayServicesUpToDate(this)) {
                    showPlayServicesMissingDialog()
                } else {
                    checkMinimumVersion()
                }
            }
        } else if (playServicesPending) {
            playServicesPending = false
            // Google Playサービスをインストールしたりしていた場合は最新の状態かを再チェックする
            if (!PlayServicesHelper.isPlayServicesUpToDate(this)) {
                showPlayServicesMissingDialog()
            } else {
                // 最新版のGoogle Play Servicesが端末に入っていれば次の処理へ進む
                checkMinimumVersion()
            }
        }
    }

    override fun onDestroy() {
        // Disposing here stops an unfinished remote config fetch from delivering its result after
        // the activity is gone.
        disposables.clear()
        super.onDestroy()
    }

    /**
     * The message fills the format argument of the string resource with one character built from a
     * code point. With the dialog not cancellable, the button is the only way out; it marks the
     * pending flag before opening the store so onResume knows to check again.
     */
    private fun showWebViewMissingDialog() {
        val message = String.format(
                getString(R.string.not_installed_system_webview_alert_message),
                String(Character.toChars(0x1F62D)))
        AlertDialog.Builder(this)
                .setTitle(R.string.not_installed_system_webview_alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.not_installed_system_webview_alert_ok) { dialog, _ ->
                    markWebViewPending(this)
                    PlayServicesHelper.openWebViewInStore(this)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * Same flow as the WebView dialog, but it sets playServicesPending and opens the Play services
     * store page.
     */
    private fun showPlayServicesMissingDialog() {
        val message = String.format(
                getString(R.string.not_installed_google_play_service_alert_message),
                String(Character.toChars(0x1F62D)))
        AlertDialog.Builder(this)
                .setTitle(R.string.not_installed_google_play_service_alert_title)
                .setMessage(message)
                .setPositiveButton(R.string.not_installed_system_webview_alert_ok) { dialog, _ ->
                    markPlayServicesPending(this)
                    PlayServicesHelper.openPlayServicesInStore(this)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
    }

    /**
     * Each call makes a new RemoteConfigProvider and fetches on the io scheduler, then handles the
     * result on the main thread. A failed fetch still opens the main screen, so a network error
     * never blocks the app.
     */
    private fun checkMinimumVersion() {
        val remoteConfigProvider = RemoteConfigProvider()
        val disposable = Completable.create(RemoteConfigProvider.RemoteConfigFetcher(remoteConfigProvider))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val currentVersion = SemanticVersion.parse(DisplayUtils.getAppVersionName(this))
                    // If the installed version cannot be parsed, nothing is started and the launch
                    // screen stays open.
                    if (currentVersion == null) {
                        return@subscribe
                    }
                    val firebaseRemoteConfig = remoteConfigProvider.firebaseRemoteConfig
                    val minimumVersionString = firebaseRemoteConfig
                            .getString("android_minimum_version")
                    val minimumVersion = SemanticVersion.parse(minimumVersionString)
                    // A missing or unparseable remote minimum, or one not above the current
                    // version, lets the app continue. With the manifest's 1.0.4, a minimum of
                    // 1.0.3 or 1.0.4 continues, 1.1.0 forces the update.
                    if (minimumVersion == null
                            || compareValuesBy(minimumVersion, currentVersion,
                                    { it.major }, { it.minor }, { it.patch }) <= 0) {
                        openMainActivity(this)
                    } else {
                        val messageString = firebaseRemoteConfig
                                .getString("android_force_update_message")
                        val intent = Intent(
                                this,
                                ForceUpdateActivity::class.java
                        )
                        // The remote message is passed on as is; finish() keeps Back from
                        // returning to the launch screen.
                        intent.putExtra(ForceUpdateActivity.messageExtra, messageString)
                        startActivity(intent)
                        finish()
                    }
                }, { openMainActivity(this) })
        disposables.add(disposable)
    }

    companion object {
        /**
         * Called from the dialog button lambda just before the store opens, so the flag is already
         * set when onResume runs.
         */
        private fun markWebViewPending(activity: LaunchActivity) {
            activity.webViewPending = true
        }

        private fun markPlayServicesPending(activity: LaunchActivity) {
            activity.playServicesPending = true
        }

        private fun openMainActivity(activity: LaunchActivity) {
            // finish() takes the launch screen off the back stack once the main screen starts.
            activity.startActivity(MainActivity.IntentFactory.createIntent(activity, false))
            activity.finish()
        }
    }
}
