/*
 * Turns a function name and an argument list into a JavaScript call string. Builder collects the
 * arguments in order and build wraps them. script then renders them as source text, quoting
 * strings through quote and writing other values with toString.
 */
package jp.priviro.teller.ui.common.bridge

class JsFunctionCall(private val functionName: String, private val parameters: List<Any>) {

    /**
     * For example, arguments a'b and 3 on TellerBridge.goto give
     * javascript:TellerBridge.goto('a\'b', 3); while an empty list gives the bare
     * TellerBridge.goto(); with no javascript: prefix.
     */
    val script: String
        get() {
            val script: String
            if (parameters.isEmpty()) {
                script = "$functionName();"
            } else {
                // String arguments are quoted for JavaScript, everything else is passed as text
                val parameters = ArrayList<Any>(this.parameters.size)
                for (i in this.parameters.indices) {
                    val parameter = this.parameters[i]
                    parameters.add(if (parameter is String) quote(parameter) else parameter.toString())
                }
                val parametersString = parameters.joinToString()
                script = "javascript:$functionName($parametersString);"
            }
            return script
        }

    /**
     * Wraps the value in single quotes and escapes backslash, both kinds of quote and common
     * control characters, so the text cannot end the literal early.
     */
    private fun quote(value: String): String {
        val builder = StringBuilder(value.length + 2).append('\'')
        for (c in value) {
            when (c) {
                '\\' -> builder.append("\\\\")
                '\'' -> builder.append("\\'")
                '"' -> builder.append("\\\"")
                '\n' -> builder.append("\\n")
                '\r' -> builder.append("\\r")
                '\t' -> builder.append("\\t")
                else -> if (c < ' ' || c == '%' || c == '<' || c == '>' || c == '\u2028' || c == '\u2029') {
                    builder.append(String.format("\\u%04x", c.toInt()))
                } else {
                    builder.append(c)
                }
            }
        }
        return builder.append('\'').toString()
    }

    class Builder(private val functionName: String) {
        private val parameters = ArrayList<Any>()

        fun addParameter(parameter: Any): Builder {
            parameters.add(parameter)
            return this
        }

        fun build(): JsFunctionCall {
            return JsFunctionCall(functionName, parameters)
        }
    }
}
