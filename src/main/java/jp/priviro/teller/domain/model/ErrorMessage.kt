/*
 * Holds a title, an optional message and a reload flag.
 */
package jp.priviro.teller.domain.model

data class ErrorMessage @JvmOverloads constructor(
        val title: String,
        val message: String?,
        val isReload: Boolean? = false
)
