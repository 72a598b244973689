/*
 * Builds a GmtDate from a Unix millisecond timestamp, or from the current time when the timestamp
 * is null. Each field is read from a Calendar fixed to the GMT zone and the root locale.
 */
package util.date

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

internal val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

/**
 * Creates [GmtDate] object from the specified Unix [timestamp] or current
 * time if not specified.
 */
fun fromTimestamp(timestamp: Long? = null): GmtDate {
    val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
    if (timestamp != null) {
        calendar.timeInMillis = timestamp
    }

    val zoneOffset = calendar.get(Calendar.ZONE_OFFSET)
    val dstOffset = calendar.get(Calendar.DST_OFFSET)
    // GMT has neither a zone nor a daylight offset, so both values are 0 and the stored timestamp
    // equals the calendar millis.
    val adjustedTimestamp = calendar.timeInMillis + zoneOffset + dstOffset

    val seconds = calendar.get(Calendar.SECOND)
    val minutes = calendar.get(Calendar.MINUTE)
    val hours = calendar.get(Calendar.HOUR_OF_DAY)

    // Calendar numbers Sunday 1 through Saturday 7. The shift maps Monday (2) to index 0 and
    // Sunday (1) to index 6.
    val dayOfWeekIndex = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7
    val dayOfWeek = WeekDay.values()[dayOfWeekIndex]
    val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
    val dayOfYear = calendar.get(Calendar.DAY_OF_YEAR)

    // Calendar.MONTH is zero-based, so January selects the first Month constant.
    val month = Month.values()[calendar.get(Calendar.MONTH)]
    val year = calendar.get(Calendar.YEAR)

    return GmtDate(
        seconds,
        minutes,
        hours,
        dayOfWeek,
        dayOfMonth,
        dayOfYear,
        month,
        year,
        adjustedTimestamp
    )
}
