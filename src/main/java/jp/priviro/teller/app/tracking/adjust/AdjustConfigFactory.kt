/*
 * Builds the Adjust config for TellerApplication: production environment and ASSERT log level. Its
 * deep-link listener returns true only when DeepLinkRouter resolves an intent for the link, which
 * tells Adjust whether to open it.
 */
package jp.priviro.teller.app.tracking.adjust

import android.content.Context
import android.net.Uri

import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.adjust.sdk.OnDeeplinkResponseListener

import jp.priviro.teller.app.deeplink.DeepLinkRouter

object AdjustConfigFactory {

    @JvmStatic
    fun createConfig(context: Context): AdjustConfig {
        val adjustConfig = AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", "production")
        adjustConfig.setLogLevel(LogLevel.ASSERT, adjustConfig.environment)
        adjustConfig.onDeeplinkResponseListener = OnDeeplinkResponseListener { uri: Uri -> DeepLinkRouter.resolveIntent(context, uri) != null }

        return adjustConfig
    }
}
