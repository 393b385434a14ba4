package jp.priviro.teller.domain.model

data class ErrorMessage @JvmOverloads constructor(
        val title: String,
        val message: String?,
        private val isReload: Boolean? = false
)
