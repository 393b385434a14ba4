/*
 * Defines the report reasons, each pairing a display label with a raw value used as data.
 */
package jp.priviro.teller.ui.story

enum class ReportReason(private val label: String, val rawValue: String) {
    COPYRIGHT_VIOLATION("著作権違反", "copyright_violation"),
    SLANDER("誹謗中傷", "slander"),
    VIOLENT_OR_REPULSIVE("過激すぎる表現", "violent_or_repulsive"),
    PORTRAIT_RIGHTS_VIOLATION("肖像権違反", "portrait_rights_violation");

    companion object {
        /**
         * Labels keep declaration order, so index i matches values()[i].
         */
        val labels: List<String> = values().map { it.label }
    }
}
