/*
 * Moshi adapter that reads and writes YearMonth as a year and a two-digit month joined by a slash,
 * through one shared formatter; null maps to null, and other layouts throw on parse.
 */
package jp.priviro.teller.data.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.YearMonth
import org.threeten.bp.format.DateTimeFormatter

class YearMonthConverter {

    @FromJson
    fun fromJson(src: String?): YearMonth? {
        return src?.let { YearMonth.parse(it, formatter) }
    }

    @ToJson
    fun toJson(src: YearMonth?): String? {
        return src?.let { formatter.format(it) }
    }

    companion object {
        private val formatter = DateTimeFormatter.ofPattern("yyyy/MM")
    }
}
