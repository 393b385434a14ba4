/*
 * Builds a fresh Moshi instance on each call, with the app's custom adapters registered ahead of
 * the reflective Kotlin adapter factory.
 */
package jp.priviro.teller.data.json

import com.squareup.moshi.Moshi
import com.squareup.moshi.KotlinJsonAdapterFactory
import jp.priviro.teller.data.converter.LocalDateConverter
import jp.priviro.teller.data.converter.PagedResponseAdapter
import jp.priviro.teller.data.converter.ServingUrlConverter
import jp.priviro.teller.data.converter.UriConverter
import jp.priviro.teller.data.converter.YearMonthConverter
import jp.priviro.teller.data.converter.ZonedDateTimeConverter

object MoshiProvider {

    fun createMoshi(): Moshi {
        // Moshi consults adapters in the order they were added, so the custom converters win for
        // their types and KotlinJsonAdapterFactory handles only the classes none of them claims.
        return Moshi.Builder()
            .add(PagedResponseAdapter.FACTORY)
            .add(ServingUrlConverter())
            .add(UriConverter())
            .add(LocalDateConverter())
            .add(YearMonthConverter())
            .add(ZonedDateTimeConverter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }
}
