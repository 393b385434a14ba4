/*
 * Moshi adapter that reads and writes LocalDate as year/month/day text joined by slashes, through
 * one shared formatter; null maps to null both ways, and text in any other layout throws on parse.
 */
package jp.priviro.teller.data.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

class LocalDateConverter {

    @FromJson
    fun fromJson(src: String?): LocalDate? {
        return src?.let { LocalDate.parse(it, formatter) }
    }

    @ToJson
    fun toJson(src: LocalDate?): String? {
        return src?.format(formatter)
    }

    companion object {

        private val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
    }
}
