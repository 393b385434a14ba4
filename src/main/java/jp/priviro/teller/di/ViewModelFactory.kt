/*
 * ViewModelProvider factory that creates view models from a map of Dagger providers keyed by
 * class.
 */
package jp.priviro.teller.di

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import javax.inject.Provider

internal class ViewModelFactory(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @SuppressWarnings("unchecked")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator: Provider<ViewModel>? = creators[modelClass]
        if (creator == null) {
            for ((key, value) in creators) {
                // Without an exact key, it falls back to the first registered class that is a
                // subtype of the requested one, in map iteration order.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null)
            throw IllegalArgumentException("unknown model class $modelClass")
        // Any exception from the provider is rethrown wrapped in RuntimeException.
        return try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
