package jp.priviro.teller.app.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.airbnb.deeplinkdispatch.DeepLinkEntry
import com.airbnb.deeplinkdispatch.DeepLinkUri

/**
 * Resolves a URI against the same entries DeepLinkHandler serves, without starting anything.
 */
object DeepLinkRouter {

    /**
     * The target intent with the same extras DeepLinkHandler gives it (path and query parameters,
     * deep_link_uri, is_deep_link_flag and the referrer), or null when no entry matches.
     */
    @JvmStatic
    fun resolveIntent(context: Context, uri: Uri): Intent? {
        val url = uri.toString()
        val entry = StoryDeepLinkParser().parseUri(url) ?: return null
        val parameters = entry.getParameters(url)
        val deepLinkUri = DeepLinkUri.parse(url)
        for (name in deepLinkUri.queryParameterNames()) {
            deepLinkUri.queryParameterValues(name).forEach { parameters[name] = it }
        }
        parameters["deep_link_uri"] = url
        val extras = Bundle().apply { parameters.forEach { (key, value) -> putString(key, value) } }

        val intent = if (entry.type == DeepLinkEntry.Type.CLASS) {
            Intent(context, entry.activityClass)
        } else {
            entry.activityClass.getMethod(entry.method, Context::class.java)
                    .invoke(entry.activityClass, context) as Intent
        }
        return intent.putExtras(extras)
                .putExtra("is_deep_link_flag", true)
                .putExtra(Intent.EXTRA_REFERRER, uri)
    }

    /**
     * Opens the screen a registered link names, or else the URI itself (a web page) in the browser.
     */
    @JvmStatic
    fun openDeepLink(activity: Activity, uri: Uri) {
        activity.startActivity(resolveIntent(activity, uri) ?: Intent(Intent.ACTION_VIEW, uri))
    }
}
