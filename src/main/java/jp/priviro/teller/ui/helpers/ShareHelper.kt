/*
 * Share actions for a story link: a tweet composer intent, a Facebook link share dialog tagged
 * with the app's hashtag resource, and a copy to the clipboard. It also builds the story link from
 * the API server resource and checks whether a package is installed.
 */
package jp.priviro.teller.ui.helpers

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.twitter.sdk.android.tweetcomposer.TweetComposer
import java.net.MalformedURLException
import java.net.URI
import jp.priviro.teller.R

object ShareHelper {

    @Throws(MalformedURLException::class)
    fun createTweetIntent(context: Context, text: String, uri: Uri): Intent {
        // toURL throws MalformedURLException when the scheme has no URL handler.
        return TweetComposer.Builder(context)
                .text(text)
                .url(URI.create(uri.toString()).toURL())
                .createIntent()
    }

    fun shareToFacebook(activity: Activity, url: Uri) {
        val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url.toString()))
                .setShareHashtag(ShareHashtag.Builder()
                        .setHashtag(activity.resources.getString(R.string.share_hash_tag))
                        .build())
                .build()

        ShareDialog.show(activity, content)
    }

    fun copyToClipboard(context: Context, uri: Uri) {
        val clip = ClipData.newUri(context.contentResolver, "TELLER", uri)
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(clip)
    }

    /**
     * The server resource is joined to /s/ and the id as plain text, so a server value ending in a
     * slash gives a double slash.
     */
    fun buildStoryUri(context: Context, storyId: String): Uri =
            Uri.parse("${context.resources.getString(R.string.api_server)}/s/$storyId")

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val pm = context.packageManager
        return try {
            // Only the exception matters; the returned info is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (exception: PackageManager.NameNotFoundException) {
            false
        }
    }
}
