package jp.priviro.teller.app.startup

import jp.priviro.teller.app.TellerApplication

/**
 * The last startup step, run once the component and every SDK are set up. The factories it hands
 * out are already in the application's component, so nothing more is left to do here.
 */
class AppInitializer private constructor() {

    fun injectFactoriesTo(app: TellerApplication) = Unit

    companion object {
        private val instance = AppInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}
