/*
 * Parses strings such as 1.2.3-beta into major, minor and patch numbers, ignoring any suffix.
 */
package jp.priviro.teller.data.remoteconfig.version

class SemanticVersion(val major: Int, val minor: Int, val patch: Int) {

    companion object {
        private val PATTERN =
            "(\\d+)\\.(\\d+)(?:\\.)?(\\d*)(\\.|-|\\+)?([0-9A-Za-z-.]*)?".toPattern()

        fun parse(str: String): SemanticVersion? {
            val m = PATTERN.matcher(str)
            if (!m.matches()) {
                return null
            }

            val major = m.group(1).toIntOrNull() ?: 0
            val minor = m.group(2).toIntOrNull() ?: 0
            // A missing patch, as in 1.2, becomes 0, and so does any group too large for Int.
            val patch = m.group(3).toIntOrNull() ?: 0

            return SemanticVersion(major, minor, patch)
        }
    }
}
