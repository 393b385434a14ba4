package jp.priviro.teller.data.network.model

/**
 * The raw cursor stays private, so callers must go through getValidNextCursor.
 */
data class Pagination<T>(
    private val _nextCursor: String,
    val items: List<T>
) {
    // A blank cursor or an empty page means there is nothing more to load.
    fun getValidNextCursor(): String? = if (_nextCursor.isNotBlank() && items.isNotEmpty()) {
        _nextCursor
    } else {
        null
    }
}
