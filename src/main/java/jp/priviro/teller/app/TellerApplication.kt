/*
 * Boots the app. onCreate first builds the Dagger component and injects this object, which fills
 * the two dispatching injectors that activityInjector and serviceInjector hand out. It then starts
 * each third-party SDK in turn. Adjust is wired by hand: its default instance gets a new activity
 * handler only when none exists, the config has an app token, and the current process matches. The
 * AdjustLifecycleCallbacks registered afterwards forward resume and pause only if that handler
 * exists. The process lifecycle observer, Amplitude and AppInitializer come last.
 */
package jp.priviro.teller.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.Service
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Context

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.helpshift.InstallConfig
import com.helpshift.exceptions.InstallException
import com.twitter.sdk.android.core.Twitter
import com.twitter.sdk.android.core.TwitterAuthConfig
import com.twitter.sdk.android.core.TwitterConfig

import dagger.android.DispatchingAndroidInjector
import dagger.android.AndroidInjector
import dagger.android.HasActivityInjector
import dagger.android.HasServiceInjector

import io.fabric.sdk.android.Fabric

import com.amplitude.api.Amplitude
import com.jakewharton.threetenabp.AndroidThreeTen
import devliving.online.securedpreferencestore.DefaultRecoveryHandler
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import timber.log.Timber

import javax.inject.Inject

import jp.priviro.teller.R
import jp.priviro.teller.app.startup.AppInitializer
import jp.priviro.teller.app.tracking.adjust.AdjustConfigFactory
import jp.priviro.teller.app.tracking.adjust.AdjustLifecycleCallbacks
import jp.priviro.teller.data.logging.LogTree
import jp.priviro.teller.di.AppComponent
import jp.priviro.teller.di.AppComponentImpl

class TellerApplication : Application(), HasActivityInjector, HasServiceInjector {

    /**
     * Set by appComponent.inject in onCreate, and activityInjector returns it, so asking for it
     * before that call hits an uninitialized lateinit.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>
    @Inject
    lateinit var dispatchingServiceInjector: DispatchingAndroidInjector<Service>

    /**
     * Assigned only in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    override fun activityInjector(): AndroidInjector<Activity> = dispatchingAndroidInjector
    override fun serviceInjector(): AndroidInjector<Service> = dispatchingServiceInjector

    override fun onCreate() {
        super.onCreate()

        appComponent = AppComponentImpl.builder()
                .setApplication(this)
                .build()
        // Must run before any activity or service asks for an injector, because it fills both
        // lateinit injector fields.
        appComponent.inject(this)

        // Twitterのkeyとsecretキーを設定
        val config =  TwitterConfig.Builder(this)
                .logger(com.twitter.sdk.android.core.DefaultLogger())
                .twitterAuthConfig(TwitterAuthConfig(
                        resources.getString(R.string.twitter_consumer_key),
                        resources.getString(R.string.twitter_consumer_secret)))
                .build()
        Twitter.initialize(config)

        // Fabric初期化
        Fabric.with(this, Crashlytics(), Answers())

        // ロガーにツリーを登録
        listOf(LogTree())
                .forEach { Timber.plant(it) }

        // Timber messages logged before the LogTree was planted above go nowhere. From here on
        // they reach it, including the Helpshift error below.
        AndroidThreeTen.init(this)
        // SharedPreferenceの暗号化
        SecuredPreferenceStore.init(this, DefaultRecoveryHandler())

        //Helpshiftの初期化
        val installConfig = InstallConfig.Builder()
                .build()
        com.helpshift.Core.init(com.helpshift.All.getInstance())
        // An InstallException is only logged, so a bad key, domain or app id leaves Helpshift
        // uninstalled while startup continues.
        try {
            com.helpshift.Core.install(this,
                    resources.getString(R.string.helpshift_api_key),
                    resources.getString(R.string.helpshift_domain),
                    resources.getString(R.string.helpshift_app_id),
                    installConfig)
        } catch (e: InstallException) {
            Timber.e(e)
        }

        // Adjustの初期化
        val adjustConfig = AdjustConfigFactory.createConfig(this)
        val adjustInstance = com.adjust.sdk.Adjust.getDefaultInstance()
        // A non-null activityHandler means setup already ran; the existing value is kept and only a
        // warning is logged.
        if (adjustInstance.activityHandler != null) {
            com.adjust.sdk.AdjustFactory.getLogger().error("Adjust already initialized")
        } else {
            // State the default instance gathered before setup is copied into the config so the
            // new handler starts from it: pre-launch actions, push token, and the enabled and
            // offline flags.
            adjustConfig.preLaunchActionsArray = adjustInstance.preLaunchActionsArray
            adjustConfig.pushToken = adjustInstance.pushToken
            adjustConfig.startEnabled = adjustInstance.startEnabled
            adjustConfig.startOffline = adjustInstance.startOffline
            // Every early return from this block leaves activityHandler null.
            adjustInstance.activityHandler = run {
                if (adjustConfig.appToken == null) {
                    com.adjust.sdk.AdjustFactory.getLogger().error("AdjustConfig not initialized correctly")
                    return@run null
                }
                // 指定プロセス以外では初期化しない
                if (adjustConfig.processName != null) {
                    val myPid = android.os.Process.myPid()
                    // A missing ActivityManager also yields no handler.
                    val activityManager = adjustConfig.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                            ?: return@run null
                    // If the current pid is missing from the list, info is null and setup goes
                    // ahead. Only a known process whose name differs, ignoring case, is skipped.
                    val info = activityManager.runningAppProcesses.firstOrNull { it.pid == myPid }
                    if (info != null && !info.processName.equals(adjustConfig.processName, ignoreCase = true)) {
                        com.adjust.sdk.AdjustFactory.getLogger().info("Skipping initialization in background process (%s)", info.processName)
                        return@run null
                    }
                }
                com.adjust.sdk.ActivityHandler(adjustConfig)
            }
        }
        // Registered even when no handler was created; the callbacks then check hasActivityHandler
        // and do nothing.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks)

        // AppLifecycleを初期化
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycle(applicationContext))

        // Amplitudeの起動
        Amplitude.getInstance().initialize(this, "YOUR_AMPLITUDE_API_KEY").enableForegroundTracking(this)

        AppInitializer.getInstance().injectFactoriesTo(this)
    }
}
