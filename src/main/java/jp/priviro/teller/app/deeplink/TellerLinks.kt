/*
 * Both addresses are read from string resources and parsed once, at construction, and are not
 * refreshed later.
 */
package jp.priviro.teller.app.deeplink

import android.content.Context
import android.net.Uri
import jp.priviro.teller.R

/**
 * Addresses of the app's web pages.
 */
class TellerLinks(context: Context) {
    val privacyPolicy: Uri = Uri.parse(context.getString(R.string.privacy_policy_url))
    val terms: Uri = Uri.parse(context.getString(R.string.terms_url))
}
