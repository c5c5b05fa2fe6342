package com.torbera.api.model.account;

import android.net.Uri;

import com.facebook.model.GraphUser;
import com.google.android.gms.plus.model.people.Person;
import com.google.common.base.MoreObjects;
import com.torbera.api.model.configuration.OptionItem;

import org.joda.time.LocalDate;

/**
 * What the registration wizard has gathered so far. One instance is shared by the wizard's steps,
 * which fill it in turn: identification (e-mail, possibly names from Facebook or Google+),
 * account (user name), then profile.
 */
public class RegistrationData {

    private String email;

    private String userName;

    private String firstName;

    private String lastName;

    private String city;

    private LocalDate dateOfBirth;

    private OptionItem gender;

    private OptionItem country;

    private Uri profilePictureUri;

    public RegistrationData() {
    }

    /**
     * Takes the e-mail and the names of the Facebook user; the e-mail is null when Facebook did
     * not share it.
     */
    public void setFacebookUser(GraphUser user) {
        if (user != null) {
            this.email = (String) user.getProperty("email");
            this.firstName = user.getFirstName();
            this.lastName = user.getLastName();
        }
    }

    /**
     * Takes the e-mail of the Google account and the names of its Google+ person, if any.
     */
    public void setGooglePlusUser(String email, Person person) {
        this.email = email;
        if (person != null && person.getName() != null) {
            this.firstName = person.getName().getGivenName();
            this.lastName = person.getName().getFamilyName();
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(LocalDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public OptionItem getGender() {
        return gender;
    }

    public void setGender(OptionItem gender) {
        this.gender = gender;
    }

    public OptionItem getCountry() {
        return country;
    }

    public void setCountry(OptionItem country) {
        this.country = country;
    }

    public Uri getProfilePictureUri() {
        return profilePictureUri;
    }

    public void setProfilePictureUri(Uri profilePictureUri) {
        this.profilePictureUri = profilePictureUri;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("email", email)
                .add("userName", userName)
                .add("firstName", firstName)
                .add("lastName", lastName)
                .add("city", city)
                .add("dateOfBirth", dateOfBirth)
                .add("gender", gender)
                .add("country", country)
                .toString();
    }
}
