/*
 * Wraps a list of ErrorObject entries as a single value.
 */
package jp.priviro.teller.data.network.model

data class Errors(
    val errors: List<ErrorObject>
)
