/*
 * Generates 20-character random strings from ASCII letters and digits, using SecureRandom by
 * default. Each call refills one reused buffer and copies it into a new String.
 */
package jp.priviro.teller.data.secure

import java.security.SecureRandom
import java.util.Locale
import java.util.Objects
import java.util.Random

class PasswordGenerator private constructor(random: Random, symbols: String) {

    private val random: Random
    private val symbolChars: CharArray

    companion object {

        private val upperLetters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
        /**
         * Locale.ROOT keeps the lowercase letters plain ASCII in any device locale.
         */
        private val lowerLetters = upperLetters.toLowerCase(Locale.ROOT)
        private val digits = "0123456789"
        private val symbols: String

        init {
            symbols = upperLetters + lowerLetters + digits
        }
    }

    private val buffer = CharArray(20)

    constructor() : this(SecureRandom(), symbols)

    init {
        // The alphabet needs at least two characters so that output can vary.
        if (symbols.length < 2) {
            throw IllegalArgumentException()
        }

        this.random = Objects.requireNonNull(random)
        symbolChars = symbols.toCharArray()
    }

    fun generate(): String {
        for (idx in buffer.indices) {
            // With the default 62-character alphabet, each index is drawn from 0 to 61.
            buffer[idx] = symbolChars[random.nextInt(symbolChars.size)]
        }
        return String(buffer)
    }
}
