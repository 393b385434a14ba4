/*
 * Moshi adapter that turns JSON strings into ServingUrl through Uri.parse, and back through the
 * wrapped raw Uri's text; null stays null.
 */
package jp.priviro.teller.data.converter

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import jp.priviro.teller.data.glide.ServingUrl

class ServingUrlConverter {

    @FromJson
    fun fromJson(src: String?): ServingUrl? {
        return src?.let { ServingUrl(Uri.parse(it)) }
    }

    @ToJson
    fun toJson(src: ServingUrl?) = src?.raw?.toString()
}
