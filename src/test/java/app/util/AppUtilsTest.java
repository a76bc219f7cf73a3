/*
 * Checks AppUtils' formatting helpers with fixed inputs: currency to the cent, durations that
 * leave out the hours below an hour, ten-digit phone numbers, and day differences as fractions.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The Canadian formats the screens show amounts, times and phone numbers in. */
public class AppUtilsTest {

    @Test
    public void amountsDurationsAndPhonesAreFormattedForCanada() {
        assertEquals("$80.00", AppUtils.formatCurrency(80.0));
        assertEquals("$2.50", AppUtils.formatCurrency(2.5));
        // 0.049 becomes $0.05, so amounts are rounded rather than cut.
        assertEquals("$0.05", AppUtils.formatCurrency(0.049));

        // 3,725,000 ms is 1 h, 2 min and 5 s.
        assertEquals("1 hrs : 02 mins : 05 secs", AppUtils.formatDuration(3_725_000));
        assertEquals("1 hrs : 00 mins : 00 secs", AppUtils.formatDuration(3_600_000));
        // Below an hour the hours part is left out.
        assertEquals("10 mins : 05 secs", AppUtils.formatDuration(605_000));
        // 9,999 ms shows as 09 secs: the leftover 999 ms is dropped.
        assertEquals("09 secs", AppUtils.formatDuration(9_999));

        assertEquals("(403) 555-0101", AppUtils.formatNationalPhone("4035550101"));
        // The +1 country code and the spaces are stripped before formatting, and a word with no
        // number gives null.
        assertEquals("(403) 555-0101", AppUtils.formatNationalPhone("+1 403 555 0101"));
        assertNull(AppUtils.formatNationalPhone("phone"));
        assertEquals("4035550101", AppUtils.digitsOnly("(403) 555-0101"));
    }

    @Test
    public void daysBetweenCountsPartsOfDays() {
        // 36 hours apart is 1.5 days; with the dates swapped, 48 hours gives -2.
        assertEquals(1.5f, AppUtils.daysBetween(new java.util.Date(0), new java.util.Date(36L * 3600 * 1000)), 0.0001f);
        assertEquals(-2f, AppUtils.daysBetween(new java.util.Date(48L * 3600 * 1000), new java.util.Date(0)), 0.0001f);
    }
}
