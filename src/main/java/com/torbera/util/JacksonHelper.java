package com.torbera.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.torbera.api.base.LocalDateDeserializer;
import com.torbera.api.base.LocalDateTimeDeserializer;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Owns the app's ObjectMapper: it reads the server's Joda dates and skips unknown properties.
 * Used by the Retrofit converter and to read the API configuration.
 */
public class JacksonHelper {
    private final ObjectMapper objectMapper;

    public JacksonHelper() {
        SimpleModule module = new SimpleModule();
        module.addDeserializer(LocalDate.class, new LocalDateDeserializer());
        module.addDeserializer(LocalDateTime.class, new LocalDateTimeDeserializer());
        objectMapper = new ObjectMapper()
                .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                .registerModule(module);
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }
}
