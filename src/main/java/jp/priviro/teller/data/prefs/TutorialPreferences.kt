/*
 * Records in the given SharedPreferences that the tutorial was shown by setting a boolean flag,
 * written asynchronously.
 */
package jp.priviro.teller.data.prefs

import android.content.SharedPreferences

class TutorialPreferences(val preferences: SharedPreferences) {

    companion object {
        const val PREF_KEY_APP_IS_SHOW_TUTORIAL = "infra_persistence_app_preference_key_is_show_tutorial"
    }

    fun markTutorialShown() {
        preferences.edit().putBoolean(PREF_KEY_APP_IS_SHOW_TUTORIAL, true).apply()
    }
}
