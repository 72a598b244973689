package util.date

import serial.core.SerializerAnnotation

/**
 * Represents GMT timestamp, weekday, month, year and others
 * @property seconds [0-59]
 * @property minutes [0-59]
 * @property hours [0-23]
 * @property dayOfWeek day of week
 * @property dayOfMonth [1-31]
 * @property dayOfYear [1-366]
 * @property month month of year
 * @property year (e.g. 1970)
 */
@SerializerAnnotation
class GmtDate(
        val seconds: Int,
        val minutes: Int,
        val hours: Int,
        val dayOfWeek: WeekDay,
        val dayOfMonth: Int,
        val dayOfYear: Int,
        val month: Month,
        val year: Int,
        val timestamp: Long) : Comparable<GmtDate>
{
	companion object
	{
		// Runs when the companion is loaded; the resulting date is discarded.
		init
		{
			// Builds the epoch date once when the class is loaded
			fromTimestamp(0L)
		}
	}
	/**
	 * Ordering uses only timestamp, while equals compares every field.
	 */
	override fun compareTo(other: GmtDate): Int = timestamp.compareTo(other.timestamp)

	override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GmtDate) return false

        if (seconds != other.seconds) return false
        if (minutes != other.minutes) return false
        if (hours != other.hours) return false
        if (dayOfWeek != other.dayOfWeek) return false
        if (dayOfMonth != other.dayOfMonth) return false
        if (dayOfYear != other.dayOfYear) return false
        if (month != other.month) return false
        if (year != other.year) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        var result = seconds
        result = 31 * result + minutes
        result = 31 * result + hours
        result = 31 * result + dayOfWeek.hashCode()
        result = 31 * result + dayOfMonth
        result = 31 * result + dayOfYear
        result = 31 * result + month.hashCode()
        result = 31 * result + year
        // Folds the 64-bit timestamp into an Int by xoring its high and low halves, matching
        // Long.hashCode.
        result = 31 * result + (timestamp xor (timestamp ushr 32)).toInt()
        return result
    }

    override fun toString(): String {
        return "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, " +
                "dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year, " +
                "timestamp=$timestamp)"
    }


}
