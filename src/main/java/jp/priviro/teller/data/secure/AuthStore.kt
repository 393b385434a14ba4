package jp.priviro.teller.data.secure

import devliving.online.securedpreferencestore.SecuredPreferenceStore

/**
 * Keeps the SecuredPreferenceStore it is given and declares no members itself.
 */
class AuthStore(private val preferences: SecuredPreferenceStore) {

    companion object
}
