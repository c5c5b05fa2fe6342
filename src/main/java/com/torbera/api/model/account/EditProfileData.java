/*
 * Carries a profile edit in two directions. Fluent setters build it and Jackson writes it under
 * the server's field names, while applyToProfile copies it onto a local Profile. NON_NULL
 * inclusion drops every unset field from the JSON, so only fields a caller set are sent. Country
 * and gender travel as option item ids and are resolved back to items through the
 * ApiConfiguration.
 */
package com.torbera.api.model.account;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.torbera.api.model.configuration.ApiConfiguration;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class EditProfileData {
    /**
     * Same layout is used to print the birth date in setDateOfBirth and to parse it back in
     * applyToProfile.
     */
    public static final DateTimeFormatter DATE_FORMATTER = new DateTimeFormatterBuilder()
            .appendYear(4, 4).appendLiteral('-')
            .appendMonthOfYear(2).appendLiteral('-')
            .appendDayOfMonth(2)
            .toFormatter();

    @JsonProperty("firstname")
    String firstName;
    @JsonProperty("lastname")
    String lastName;
    @JsonProperty("birthDate")
    String dateOfBirth;
    @JsonProperty("password")
    String password;
    @JsonProperty("cb_gender")
    Long genderId;
    @JsonProperty("cb_country")
    Long countryId;
    @JsonProperty("city")
    String city;

    /**
     * Names and city are copied as they are, null included, while birth date, country and gender
     * change only when set.
     */
    public void applyToProfile(ApiConfiguration config, Profile editedProfile) {
        editedProfile.setFirstName(firstName);
        editedProfile.setLastName(lastName);
        editedProfile.setCity(city);
        // An unset date of birth leaves the current one.
        if (dateOfBirth != null) {
            editedProfile.setBirthDate(DATE_FORMATTER.parseLocalDate(dateOfBirth));
        }

        if (countryId != null) {
            try {
                // Any RuntimeException from the option or item lookup is swallowed, so gender is
                // still applied afterwards.
                editedProfile.setCountry(config.getOptionById("cb_country").getItemById(countryId));
            } catch (RuntimeException e) { /* country is left unchanged */ }
        }
        if (genderId != null) {
            try {
                editedProfile.setGender(config.getOptionById("cb_gender").getItemById(genderId));
            } catch (RuntimeException e) { /* gender is left unchanged */ }
        }
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getPassword() {
        return password;
    }

    public Long getGenderId() {
        return genderId;
    }

    public Long getCountryId() {
        return countryId;
    }

    public String getCity() {
        return city;
    }

    public EditProfileData setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public EditProfileData setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    public EditProfileData setDateOfBirth(LocalDate dateOfBirth) {
        // Stored as text so the JSON carries e.g. "1990-05-04" for that date.
        this.dateOfBirth = DATE_FORMATTER.print(dateOfBirth);
        return this;
    }

    public EditProfileData setPassword(String password) {
        this.password = password;
        return this;
    }

    public EditProfileData setGenderId(long genderId) {
        // Zero means no selection and becomes null, so NON_NULL omits the field and applyToProfile
        // keeps the current gender.
        this.genderId = genderId == 0 ? null : genderId;
        return this;
    }

    public EditProfileData setCountryId(long countryId) {
        // Same zero-to-null rule as setGenderId, here for the country.
        this.countryId = countryId == 0 ? null : countryId;
        return this;
    }

    public EditProfileData setCity(String city) {
        this.city = city;
        return this;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
