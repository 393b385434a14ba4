package jp.priviro.teller.data.secure

import devliving.online.securedpreferencestore.SecuredPreferenceStore

/**
 * Keeps the SecuredPreferenceStore it is given.
 */
class AuthStore(val preferenceStore: SecuredPreferenceStore) {

    companion object
}
