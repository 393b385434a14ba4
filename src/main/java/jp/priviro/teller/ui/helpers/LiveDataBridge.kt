package jp.priviro.teller.ui.helpers

import android.arch.lifecycle.Observer
import org.funktionale.tries.Try

object LiveDataBridge {

    /**
     * Builds, from the error callback [f], a function that turns a value callback into an [Observer].
     * The observer runs a callback hook and hands each received result to the value callback and [f].
     */
    fun <A, B> liftToLiveData(f: (Throwable) -> B): ((A) -> B) -> Observer<Try<A>> {
        val callbackHook: () -> Unit = {}
        val lift: ((Throwable) -> B) -> ((A) -> B) -> Observer<Try<A>> = { f ->
            { s ->
                Observer<Try<A>> { result ->
                    callbackHook()
                    // The hook runs for every emission, but a null result reaches neither the
                    // value callback nor f.
                    result?.fold(s, f)
                }
            }
        }
        return lift(f)
    }
}
