package jp.priviro.teller.data.secure

/**
 * Equality and hashing compare both id and pass.
 */
data class BasicAuth(val id: String, val pass: String) {

    override fun toString(): String {
        return "BasicAuth(id=$id, pass=$pass)"
    }
}
