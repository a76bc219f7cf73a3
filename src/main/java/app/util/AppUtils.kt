package app.util

import android.content.Intent
import android.net.Uri
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

/**
 * <h1>AppUtils</h1>
 * <p>Utils used across the application.</p>
 */
object AppUtils {
    /**
     * Checks whether the text has a character other than a letter or a digit.
     * A null text counts as having one.
     *
     * @param str
     * @return Boolean
     */
    @JvmStatic
    fun hasSpecialChars(str: String?): Boolean {
        // A null text counts as having special characters, and so do spaces, underscores and
        // accented letters.
        if (str == null) return true
        return Pattern.compile("[^A-Za-z0-9]").matcher(str).find()
    }

    /**
     * Calculates the duration in days between two dates.
     *
     * @param start
     * @param end
     * @return the number of days, negative when end is before start.
     */
    @JvmStatic
    fun daysBetween(start: Date, end: Date): Float {
        // The divisor is 86,400,000 ms per day, so 36 hours gives 1.5.
        return (end.time - start.time).toFloat() / (1000f * 60f * 60f * 24f)
    }

    @JvmStatic
    @Throws(ParseException::class)
    fun parseIso8601ToMillis(iso8601string: String): Long? {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; text
        // that does not match throws ParseException.
        val iso8601Format = SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.CANADA)

        return iso8601Format.parse(iso8601string)?.time
    }

    /**
     * Format the amount to $80.00
     *
     * @param amount
     * @return String formatted amount
     */
    @JvmStatic
    fun formatCurrency(amount: Double): String {
        // Canadian English currency format, so 80.0 gives "$80.00".
        val format = NumberFormat.getCurrencyInstance(Locale.CANADA)
        return format.format(amount)
    }

    /**
     * Convert a phone number into its national format.
     * @param number
     * @return String local formatted phone number, or null if it can't be parsed
     */
    @JvmStatic
    fun formatNationalPhone(number: String?): String? {
        val phone = PhoneNumberUtil.getInstance()
        try {
            // Numbers without a leading + are read as Canadian numbers.
            val parsedNumber = phone.parse(number, Locale.CANADA.country)
            return phone.format(parsedNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
        } catch (ignored: NumberParseException) {
            return null
        }
    }

    /**
     * Calculate the center of the bounds around the given positions
     *
     * @param latLngList
     * @return LatLng center location
     */
    @JvmStatic
    fun calculateCenter(latLngList: List<LatLng>): LatLng {
        val builder = LatLngBounds.Builder()
        for (position in latLngList) {
            if (position != null) {
                builder.include(position)
            }
        }
        // build() throws IllegalStateException when no position was included, that is, for an
        // empty or all-null list.
        val bounds = builder.build()

        return bounds.center
    }

    /**
     * Returns true if the input string is a valid email address.
     * false otherwise.
     *
     * @param email
     * @return boolean True if email is valid
     */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        if (email == null) return false
        // The last domain label must be at least two letters.
        val pattern = Pattern.compile("^[_A-Za-z0-9-+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$")
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    @JvmStatic
    fun isParseable(s: String): Boolean {
        return s.toDoubleOrNull() != null
    }

    @JvmStatic
    fun formatDuration(timeLength: Long): String {
        // The sign is dropped, so negative lengths format the same as positive ones; 3,725,000 ms
        // gives "1 hrs : 02 mins : 05 secs".
        val allSeconds = Math.abs(timeLength) / 1000
        val hours = allSeconds / 3600

        val minutes = allSeconds / 60 % 60

        val seconds = allSeconds % 60

        val minFormatt = if (minutes == 0L)
            "00"
        else if (minutes < 10)
            "0" + minutes
        else
            "" + minutes
        val secFormatt = if (seconds == 0L)
            "00"
        else if (seconds < 10)
            "0" + seconds
        else
            "" + seconds

        // Leading zero units are left out, and the leading unit is not padded; 65,000 ms gives "1
        // mins : 05 secs".
        return if (hours > 0)
            hours.toString() + " " + "hrs" + " : " + minFormatt + " " + "mins" + " : " + secFormatt + " " + "secs"
        else if (minutes > 0)
            minutes.toString() + " " + "mins" + " : " + secFormatt + " " + "secs"
        else
            secFormatt + " " + "secs"
    }

    @JvmStatic
    fun createMarketIntent(): Intent {
        return Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.torderel.accountManagement"))
    }

    /**
     * This method determine the month index and return it
     */
    @JvmStatic
    fun monthIndex(month: String?): Int {
        // Zero-based like Calendar.MONTH, matching full English names exactly and
        // case-sensitively; anything else, null included, gives -1.
        return when (month) {
            "January" -> 0
            "February" -> 1
            "March" -> 2
            "April" -> 3
            "May" -> 4
            "June" -> 5
            "July" -> 6
            "August" -> 7
            "September" -> 8
            "October" -> 9
            "November" -> 10
            "December" -> 11
            else -> -1
        }
    }

    @JvmStatic
    fun sanitizePlate(plate: String): String {
        // Keeps only ASCII letters, digits and spaces.
        return plate.replace("[^A-Za-z 0-9]".toRegex(), "")
    }

    @JvmStatic
    fun digitsOnly(phone: String): String {
        return phone.replace("[^0-9]".toRegex(), "")
    }

    @JvmStatic
    fun parseBalance(balance: String): Double {
        return balance.replace("[^0-9.]".toRegex(), "").toDouble()
    }

    @JvmStatic
    fun formatIso8601Date(iso8601string: String): String? {
        val iso8601Format = SimpleDateFormat("yyyyMMdd'T'HHmmssZ", Locale.CANADA)

        val date = iso8601Format.parse(iso8601string)
        // Output uses a 12-hour clock with AM/PM and a two-digit day of month.
        return if (date != null) SimpleDateFormat("EEEE, MMMM dd - hh:mm a", Locale.CANADA).format(date) else null
    }

    @JvmStatic
    fun formatDate(date: Date, format: String?): String {
        // A null format makes the SimpleDateFormat constructor throw NullPointerException.
        return SimpleDateFormat(format, Locale.CANADA).format(date)
    }

    @JvmStatic
    fun centerHtml(source: String): String {
        return "<div style='text-align:center'>$source</div>"
    }
}
