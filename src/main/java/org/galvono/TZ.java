/*
 * Shares one UTC time zone across all instances: the first constructor call fills the static
 * fields, and getToday returns a new Calendar for the current moment in UTC.
 */
package org.galvono;

import java.util.Calendar;
import java.util.TimeZone;

public class TZ {
    public TZ() {
        if (utcZone == null) {
            initUtc();
        }
    }

    private void initUtc() {
        // Always use UTC
        utcCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utcZone = utcCalendar.getTimeZone();
    }

    ;

    public TimeZone getUTC_TZ() {
        return utcZone;
    }

    ;

    public Calendar getToday() {
        return Calendar.getInstance(utcZone);
    }

    ;

    private static TimeZone utcZone = null;
    private static Calendar utcCalendar = null;

}
