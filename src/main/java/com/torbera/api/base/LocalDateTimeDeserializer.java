package com.torbera.api.base;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.IllegalFieldValueException;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;
import org.joda.time.format.DateTimeParserBucket;
import org.joda.time.format.FormatUtils;
import org.joda.time.format.InternalParser;

import timber.log.Timber;

/**
 * Accepts epoch milliseconds or "yyyy-MM-dd HH:mm:ss" text and gives the time as it reads in the
 * default zone.
 */
public class LocalDateTimeDeserializer extends StdDeserializer<LocalDateTime> {
    private static final DateTimeFormatter FORMATTER = new DateTimeFormatterBuilder()
            .c(4, 4).a('-')
            .h(2).a('-')
            .e(2).a(' ')
            .c(2).a(':')
            .b(2).a(':')
            .a(2)
            .a();

    public LocalDateTimeDeserializer() {
        super(LocalDateTime.class);
    }

    @Override
    public LocalDateTime deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        LocalDateTime date = null;
        final JsonToken token = parser.getCurrentToken();
        if (token == JsonToken.VALUE_NUMBER_INT) {
            // Epoch millis are taken as UTC and then moved to the default zone before the zone is
            // dropped.
            DateTime dateTime = new DateTime(parser.getLongValue(), DateTimeZone.a)
                    .a(DateTimeZone.a());
            date = new LocalDateTime(dateTime);
        } else if (token == JsonToken.VALUE_STRING) {
            String str = parser.getText().trim();
            if (str.length() == 0) {
                date = null;
            } else if ("0000-00-00 00:00:00".equals(str)) { // zero timestamp means no timestamp
                date = null;
            } else {
                try {
                    // Text is read as UTC and converted to the default zone, so "2020-01-01
                    // 12:00:00" becomes 13:00 in a UTC+1 zone.
                    DateTime dateTime = parseDateTime(FORMATTER.a(DateTimeZone.a), str)
                            .a(DateTimeZone.a());
                    date = new LocalDateTime(dateTime);
                } catch (IllegalFieldValueException e) {
                    // Only field-range errors are caught here; malformed text from parseDateTime
                    // throws IllegalArgumentException, which is not caught.
                    Timber.b(e, "Invalid timestamp");
                    date = null;
                }
            }
        } else {
            throw context.mappingException(handledType());
        }
        return date;
    }

    // Parses the whole text with the formatter; trailing or invalid input is rejected.
    private static DateTime parseDateTime(DateTimeFormatter formatter, String text) {
        InternalParser internalParser = formatter.a();
        Chronology chronology = formatter.b((Chronology) null);
        DateTimeParserBucket bucket = new DateTimeParserBucket(0L, chronology, formatter.c, formatter.f,
                formatter.g);
        // A negative result is the bitwise complement of the failure position; a non-negative one
        // is where parsing stopped.
        int position = internalParser.a(bucket, text, 0);
        if (position >= 0) {
            // Parsing must consume the whole text, so "2020-01-01 12:00:00x" is rejected at
            // position 19.
            if (position >= text.length()) {
                long millis = bucket.a(true, text);
                // A parsed offset takes precedence over a parsed zone when the formatter keeps the
                // offset.
                if (formatter.d && bucket.d != null) {
                    chronology = chronology.a(DateTimeZone.a(bucket.d.intValue()));
                } else if (bucket.c != null) {
                    chronology = chronology.a(bucket.c);
                }
                DateTime dateTime = new DateTime(millis, chronology);
                return formatter.e != null ? dateTime.a(formatter.e) : dateTime;
            }
        } else {
            position = ~position;
        }
        throw new IllegalArgumentException(FormatUtils.a(text, position));
    }
}
