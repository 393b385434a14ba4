package jp.priviro.teller.app.deeplink

import android.app.Activity
import android.os.Bundle

/**
 * The entry for VIEW intents of the registered links: hands the intent's URI to DeepLinkHandler,
 * which starts the target, and closes without showing anything.
 */
class DeepLinkActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DeepLinkHandler(StoryDeepLinkParser()).dispatch(this)
        finish()
    }
}
