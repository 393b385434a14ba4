/*
 * Share destinations, each carrying the raw string it maps to.
 */
package jp.priviro.teller.domain.model

enum class ShareTarget(val rawValue: String) {
    TWITTER("twitter"),
    FACEBOOK("facebook"),
    LINE("line"),
    CLIPBOARD("url"),
    UNKNOWN("");

    companion object
}
