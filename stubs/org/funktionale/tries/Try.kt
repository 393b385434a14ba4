// Stand-in for funktionale-try (not served): a value or the Throwable that kept it from being made.
package org.funktionale.tries

sealed class Try<out T> {

    companion object {
        operator fun <T> invoke(body: () -> T): Try<T> = try {
            Success(body())
        } catch (t: Throwable) {
            Failure(t)
        }
    }

    abstract fun get(): T

    fun <X> fold(s: (T) -> X, f: (Throwable) -> X): X = when (this) {
        is Success -> s(value)
        is Failure -> f(throwable)
    }

    class Success<out T>(val value: T) : Try<T>() {
        override fun get(): T = value
    }

    class Failure<out T>(val throwable: Throwable) : Try<T>() {
        override fun get(): T = throw throwable
    }
}
