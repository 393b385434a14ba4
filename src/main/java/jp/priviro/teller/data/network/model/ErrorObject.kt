/*
 * Holds a numeric error code and an optional message, both defaulted.
 */
package jp.priviro.teller.data.network.model

data class ErrorObject(
    var code: Long = 0,
    var message: String? = null
)
