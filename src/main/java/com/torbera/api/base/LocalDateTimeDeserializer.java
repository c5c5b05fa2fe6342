/*
 * Jackson deserializer that reads a timestamp given in UTC, either as epoch milliseconds or as
 * "yyyy-MM-dd HH:mm:ss" text. It returns the timestamp as a LocalDateTime in the default time
 * zone. Empty strings and the all-zero timestamp become null.
 */
package com.torbera.api.base;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

public class LocalDateTimeDeserializer extends StdDeserializer<LocalDateTime> {
    private static final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder()
            .appendYear(4, 4).appendLiteral('-')
            .appendMonthOfYear(2).appendLiteral('-')
            .appendDayOfMonth(2).appendLiteral(' ')
            .appendHourOfDay(2).appendLiteral(':')
            .appendMinuteOfHour(2).appendLiteral(':')
            .appendSecondOfMinute(2)
            .toFormatter();

    public LocalDateTimeDeserializer() {
        super(LocalDateTime.class);
    }

    @Override
    public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        LocalDateTime date = null;
        final JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NUMBER_INT) {
            // Milliseconds are pinned to UTC and then shifted, so the wall-clock fields follow the
            // default zone; e.g. 0 becomes 1970-01-01 01:00:00 under a UTC+1 default.
            DateTime dateTime = new DateTime(parser.getLongValue(), DateTimeZone.UTC)
                    .withZone(DateTimeZone.getDefault());
            date = new LocalDateTime(dateTime);
        } else if (token == JsonToken.VALUE_STRING) {
            String str = parser.getText().trim();
            if (str.length() == 0) {
                date = null;
            } else if ("0000-00-00 00:00:00".equals(str)) { // zero timestamp means no timestamp
                date = null;
            } else {
                try {
                    // The text is read as UTC and shifted the same way, so "2015-03-07 12:00:00"
                    // becomes 13:00:00 local when the default zone is UTC+1.
                    DateTime dateTime = FORMATTER.withZone(DateTimeZone.UTC).parseDateTime(str)
                            .withZone(DateTimeZone.getDefault());
                    date = new LocalDateTime(dateTime);
                } catch (IllegalFieldValueException e) {
                    Timber.d(e, "Invalid timestamp");
                    date = null;
                }
            }
        } else {
            // Tokens other than integers and strings fail mapping.
            throw context.mappingException(handledType());
        }
        return date;
    }
}
