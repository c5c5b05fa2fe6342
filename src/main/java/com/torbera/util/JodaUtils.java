package com.torbera.util;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Joda helpers: date validity checks and the text form used to keep dates in a Parcel.
 */
public final class JodaUtils {

    private JodaUtils() {
    }

    /**
     * @return the ISO text of the date and time, or null for null
     */
    public static String formatDateTime(LocalDateTime dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }

    /**
     * @return the date and time of an ISO text written by formatDateTime, or null for null
     */
    public static LocalDateTime parseDateTime(String text) {
        return text == null ? null : LocalDateTime.parse(text);
    }

    // The deserializers turn the server's empty and zero dates into null, so a set value is valid.
    public static boolean isValidDateTime(LocalDateTime dateTime) {
        return dateTime != null;
    }

    public static boolean isValidDate(LocalDateTime date) {
        return date != null;
    }

    public static boolean isValidDate(LocalDate date) {
        return date != null;
    }
}
