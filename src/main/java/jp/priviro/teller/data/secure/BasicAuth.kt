/*
 * Holds a user id and password pair with data-class value equality.
 */
package jp.priviro.teller.data.secure

data class BasicAuth(val userId: String, val password: String) {

    override fun toString(): String {
        return "BasicAuth(userId=$userId, password=$password)"
    }
}
