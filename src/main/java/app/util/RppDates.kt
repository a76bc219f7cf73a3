package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RppDates {
    companion object {
        // The parser CANNOT function unless the API returns a parseable format
        fun parseRppDate(rppDateString: String): Date? {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.CANADA)
            val condensed = rppDateString
                    .replace("\\.[0-9]*-".toRegex(), "-")
            return try { sdf.parse(condensed) } catch (e: java.text.ParseException) { null }
        }
    }
}
