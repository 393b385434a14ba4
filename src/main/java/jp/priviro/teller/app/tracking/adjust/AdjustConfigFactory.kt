package jp.priviro.teller.app.tracking.adjust

import android.content.Context
import android.net.Uri

import com.adjust.sdk.aa
import com.adjust.sdk.ad
import com.adjust.sdk.g

import jp.priviro.teller.app.deeplink.DeepLinkRouter

object AdjustConfigFactory {

    @JvmStatic
    fun createConfig(context: Context): g {
        val adjustConfig = g(context, "YOUR_ADJUST_APP_TOKEN", "production")
        adjustConfig.a(aa.ASSERT, adjustConfig.c)
        // Answers true only when DeepLinkRouter resolves the URI to an intent; unknown links give
        // false.
        adjustConfig.q = ad { uri: Uri -> DeepLinkRouter.resolveIntent(context, uri) != null }

        return adjustConfig
    }
}
