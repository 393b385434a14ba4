// Stand-in for funktionale-option (not served): a value that may be absent.
package org.funktionale.option

sealed class Option<out T> {

    abstract fun isEmpty(): Boolean

    abstract fun get(): T

    fun <R> fold(ifEmpty: () -> R, some: (T) -> R): R = if (isEmpty()) ifEmpty() else some(get())

    object None : Option<Nothing>() {
        override fun isEmpty() = true
        override fun get(): Nothing = throw NoSuchElementException("None.get")
    }

    class Some<out T>(val t: T) : Option<T>() {
        override fun isEmpty() = false
        override fun get(): T = t
    }
}

fun <T> T?.toOption(): Option<T> = if (this != null) Option.Some(this) else Option.None
