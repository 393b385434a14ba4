/*
 * Moshi factory and adapter that read a paged response object into Pagination. The factory matches
 * any Pagination<T> type and builds a List<T> adapter and a String adapter from the same Moshi
 * instance. The adapter then uses them to read the items array followed by the cursor string.
 */
package jp.priviro.teller.data.converter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import jp.priviro.teller.data.network.model.Pagination
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class PagedResponseAdapter<A> private constructor(
    private val cursorAdapter: JsonAdapter<String>,
    private val itemsAdapter: JsonAdapter<List<A>>
) : JsonAdapter<Pagination<A>>() {

    override fun fromJson(reader: JsonReader): Pagination<A> {
        reader.beginObject()
        // Field names are read and discarded, so the object must hold exactly two fields with the
        // items first and the cursor second; a swapped order or an extra field breaks the read.
        reader.nextName()
        // A JSON null in either field throws from the non-null assertion.
        val items = itemsAdapter.fromJson(reader)!!
        reader.nextName()
        val lastId = cursorAdapter.fromJson(reader)!!
        reader.endObject()
        return Pagination(lastId, items)
    }

    override fun toJson(writer: JsonWriter, value: Pagination<A>?) {
        // 書き出しは行わない
    }

    companion object {

        val FACTORY: JsonAdapter.Factory = object : JsonAdapter.Factory {
            override fun create(
                type: Type,
                annotations: Set<Annotation>,
                moshi: Moshi
            ): JsonAdapter<*>? {
                // Returning null hands every non-Pagination type on to the next factory.
                if (Types.getRawType(type) != Pagination::class.java) return null

                val itemType = (type as ParameterizedType).actualTypeArguments[0]
                val listType = Types.newParameterizedType(List::class.java, itemType)

                val itemsAdapter = moshi.adapter<List<*>>(listType)
                val stringAdapter = moshi.adapter(String::class.java)

                return PagedResponseAdapter<Annotation>(stringAdapter, itemsAdapter as JsonAdapter<List<Annotation>>)
            }
        }
    }
}
