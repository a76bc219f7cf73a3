/*
 * Parses an RPP timestamp with milliseconds and a -0600 offset: 10:00 local time gives 16:00 UTC,
 * with the .123 dropped.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class RppDatesTest {

    @Test
    public void fractionalSecondsBeforeTheOffsetAreDropped() throws Exception {
        Date date = RppDates.Companion.parseRppDate("2024-05-01T10:00:00.123-0600");
        assertEquals(1714579200000L, date.getTime());
    }
}
