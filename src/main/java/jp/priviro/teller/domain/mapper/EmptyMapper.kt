/*
 * Declares EmptyMapper, a singleton object with no members or conversion functions.
 */
package jp.priviro.teller.domain.mapper

object EmptyMapper
