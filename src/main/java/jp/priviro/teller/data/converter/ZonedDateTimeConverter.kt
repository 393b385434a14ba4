/*
 * Moshi adapter for date-'T'-time text with an optional fraction and a literal Z. Reading attaches
 * the Asia/Tokyo zone to the parsed local time, and writing prints the value's own local fields
 * without converting zones.
 */
package jp.priviro.teller.data.converter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

class ZonedDateTimeConverter {

    @FromJson
    fun fromJson(src: String?): ZonedDateTime? {
        return src?.let { ZonedDateTime.of(LocalDateTime.parse(it, formatter), zone) }
    }

    @ToJson
    fun toJson(src: ZonedDateTime?): String? {
        return src?.format(formatter)
    }

    companion object {

        private val formatter: DateTimeFormatter =
            DateTimeFormatterBuilder().appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                .appendFraction(ChronoField.MICRO_OF_SECOND, 0, 6, true)
                .appendLiteral('Z')
                .toFormatter()

        private val zone = ZoneId.of("Asia/Tokyo")
    }
}
