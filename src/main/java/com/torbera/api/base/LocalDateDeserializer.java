/*
 * Jackson deserializer that turns a JSON integer or a dashed year-month-day string into a Joda
 * LocalDate. A blank string or the all-zero date becomes null.
 */
package com.torbera.api.base;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

public class LocalDateDeserializer extends StdDeserializer<LocalDate> {
    /**
     * Parses a four-digit year, then month and day, separated by dashes, e.g. "2015-03-07".
     */
    private static final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder()
            .appendYear(4, 4).appendLiteral('-')
            .appendMonthOfYear(2).appendLiteral('-')
            .appendDayOfMonth(2)
            .toFormatter();

    public LocalDateDeserializer() {
        super(LocalDate.class);
    }

    @Override
    public LocalDate deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        LocalDate date = null;
        final JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NUMBER_INT) {
            // An integer is taken as milliseconds since the epoch and resolved to a date in the
            // default time zone.
            date = new LocalDate(parser.getLongValue());
        } else if (token == JsonToken.VALUE_STRING) {
            String str = parser.getText().trim();
            if ((str.length() == 0) || "0000-00-00".equals(str)) { // zero date means no date
                date = null;
            } else {
                try {
                    // A field value out of range is logged at debug level and leaves the result
                    // null instead of failing the enclosing object.
                    date = FORMATTER.parseLocalDate(str);
                } catch (IllegalFieldValueException e) {
                    Timber.d(e, "Invalid date");
                }
            }
        } else {
            // Any other token, such as an object or a boolean, is a mapping error.
            throw context.mappingException(handledType());
        }
        return date;
    }
}
