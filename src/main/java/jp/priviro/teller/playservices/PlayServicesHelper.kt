/*
 * Checks, only on devices below API 23, whether the installed system WebView and Google Play
 * services packages meet fixed version thresholds, and opens their store pages. On API 23 and up
 * both checks return true without reading the package. They return false when the package is
 * missing or its version cannot be read. Opening a store page tries the market scheme first and
 * falls back to the Play Store web page.
 */
package jp.priviro.teller.playservices

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import jp.priviro.teller.data.remoteconfig.version.SemanticVersion
import logging.extensions.e

/**
 * WebViewや必要なPlayサービスが入っているかチェックするヘルパー
 */
object PlayServicesHelper {

    //*****************************************************
    // region Android System WebView
    //*****************************************************

    private val webViewPackage = "com.google.android.webview"
    /**
     * Each package name feeds both its version check and its two store links.
     */
    private val playServicesPackage = "com.google.android.gms"

    /**
     * GooglePlayからもってくるWebViewがバージョンが上がってちゃんと情報が更新されていたらtrue
     */
    fun isWebViewUpToDate(context: Context): Boolean {
        // API 23未満の端末でのみバージョンを確認する
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            "hasInstallWebView".e()
            // getPackageInfo throws NameNotFoundException when the package is absent; that and any
            // other throwable is caught and reported as false.
            try {
                val info = context.packageManager.getPackageInfo(webViewPackage, 0)
                // A null versionName or a null parse result falls through to false; otherwise only
                // the major number is compared with 63.
                info.versionName?.let { SemanticVersion.parse(it) }?.let {
                    it.major >= 63
                } ?: false
            } catch (t: Throwable) {
                e(t)
                false
            }
        } else true
    }

    /**
     * GooglePlayを開いてWebViewアプリの一覧を開く
     */
    fun openWebViewInStore(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$webViewPackage")
                ))
        } catch (anfe: android.content.ActivityNotFoundException) {
            // Reached when no app handles the market scheme; this second start is not wrapped, so
            // its failure propagates to the caller.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$webViewPackage")
                )
            )
        }
    }

    //*****************************************************
    // region Google Play Services
    //*****************************************************

    fun isPlayServicesUpToDate(context: Context): Boolean {
        // API 23未満の端末でのみバージョンを確認する
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            "hasInstallGooglePlayService".e()
            try {
                val info = context.packageManager.getPackageInfo(playServicesPackage, 0)
                // Compares the integer versionCode, not the version name, against a fixed
                // threshold.
                info.versionCode >= 11720000
            } catch (t: Throwable) {
                e(t)
                false
            }
        } else true
    }

    /**
     * GooglePlayを開いてGoogle Play開発者サービスのページを開く
     */
    fun openPlayServicesInStore(context: Context) {
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$playServicesPackage")
                ))
        } catch (anfe: android.content.ActivityNotFoundException) {
            // Same web-page fallback as the WebView link.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$playServicesPackage")
                )
            )
        }
    }
}
