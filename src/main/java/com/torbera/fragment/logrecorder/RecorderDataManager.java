/*
 * Keeps the recorder's saved state in one private preferences file and supplies the timestamp
 * format used to store the recording start. LogRecorderFragment writes and reads the keys, and
 * this class only opens and clears the file.
 */
package com.torbera.fragment.logrecorder;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

public class RecorderDataManager {
    Context context;

    /**
     * Builder for formatting a string into a timestamp, using the output format : 1970-01-01 23:59:59
     */
    public static final DateTimeFormatter TIMESTAMP_FORMATTER = new DateTimeFormatterBuilder()
            .appendYear(4, 4).appendLiteral('-')
            .appendMonthOfYear(2).appendLiteral('-')
            .appendDayOfMonth(2).appendLiteral(' ')
            .appendHourOfDay(2).appendLiteral(':')
            .appendMinuteOfHour(2).appendLiteral(':')
            .appendSecondOfMinute(2)
            .toFormatter();


    public RecorderDataManager(Context context) {
        // The application context is kept, so holding the manager does not keep an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Clears the preferences
     */
    public final void clearPreferences() {
        // commit clears the file synchronously, so a read that follows sees no saved recording.
        getPreferences().edit().clear().commit();
    }

    final SharedPreferences getPreferences() {
        return context.getSharedPreferences("log_recorder.xml", Context.MODE_PRIVATE);
    }
}
