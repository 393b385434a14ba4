/*
 * Moshi adapter that converts between JSON strings and Uri with Uri.parse and toString; null
 * passes through unchanged.
 */
package jp.priviro.teller.data.converter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class UriConverter {

    @FromJson
    fun fromJson(src: String?): Uri? {
        return src?.let { Uri.parse(it) }
    }

    @ToJson
    fun toJson(src: Uri?): String? {
        return src?.toString()
    }
}
