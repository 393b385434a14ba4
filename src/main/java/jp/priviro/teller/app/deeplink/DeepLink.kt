package jp.priviro.teller.app.deeplink

import android.net.Uri

/**
 * Keys of the settings rows: each row carries its key's uri, and a tap is told apart by it.
 */
sealed class DeepLink(val uri: Uri) {

    /**
     * Each key needs its own path under /settings/; two keys sharing a path could not be told
     * apart by uri.
     */
    class FaqDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/faq")) {
        companion object {
            @JvmStatic val instance = FaqDeepLink()
        }
    }

    class HelpshiftConversationDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/conversation")) {
        companion object {
            @JvmStatic val instance = HelpshiftConversationDeepLink()
        }
    }

    class BlockUsersDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/block_users")) {
        companion object {
            @JvmStatic val instance = BlockUsersDeepLink()
        }
    }

    class PrivacyPolicyDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/privacy_policy")) {
        companion object {
            @JvmStatic val instance = PrivacyPolicyDeepLink()
        }
    }

    class TermsDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/terms")) {
        companion object {
            @JvmStatic val instance = TermsDeepLink()
        }
    }

    class LicencesDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/licences")) {
        companion object {
            @JvmStatic val instance = LicencesDeepLink()
        }
    }

    class AppVersionDeepLink private constructor() : DeepLink(Uri.parse("teller:///settings/app_version")) {
        companion object {
            @JvmStatic val instance = AppVersionDeepLink()
        }
    }
}
