/*
 * Account profile that Jackson fills from the server's JSON keys and that Android passes between
 * components as a Parcelable. The user name, e-mail and avatar have getters only, so their values
 * come only from JSON or a parcel, while the names, city, birth date, country and gender have
 * setters for editing. writeToParcel and the Profile(Parcel) constructor must handle the fields in
 * one order, and CREATOR is how code outside the package rebuilds a Profile from a parcel.
 */
package com.torbera.api.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Joiner;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.torbera.api.model.configuration.OptionItem;

import org.joda.time.LocalDate;

/**
 * The user's public profile. The editable keys are the ones EditProfileData sends.
 */
public class Profile implements Parcelable {

    /**
     * No setter: the user name comes only from JSON or a parcel.
     */
    @JsonProperty("username")
    private String userName;

    @JsonProperty("email")
    private String email;

    @JsonProperty("firstname")
    private String firstName;

    @JsonProperty("lastname")
    private String lastName;

    @JsonProperty("city")
    private String city;

    @JsonProperty("birthDate")
    private LocalDate birthDate;

    /**
     * Country and gender are whole OptionItem objects, parcelled nested so that both their id and
     * their label survive.
     */
    @JsonProperty("cb_country")
    private OptionItem country;

    @JsonProperty("cb_gender")
    private OptionItem gender;

    @JsonProperty("avatar")
    private String avatarUrl;

    public Profile() {
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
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

    /**
     * First and last name separated by a space; a missing part is left out.
     */
    public String getFullName() {
        // emptyToNull turns "" into null so that skipNulls drops it: "Ana" and "Lopez" give "Ana
        // Lopez", "Ana" and "" give "Ana", and two missing names give an empty string.
        return Joiner.on(' ').skipNulls().join(Strings.emptyToNull(firstName), Strings.emptyToNull(lastName));
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public LocalDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(LocalDate birthDate) {
        this.birthDate = birthDate;
    }

    public OptionItem getCountry() {
        return country;
    }

    public void setCountry(OptionItem country) {
        this.country = country;
    }

    public OptionItem getGender() {
        return gender;
    }

    public void setGender(OptionItem gender) {
        this.gender = gender;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields must be read back in this same order in Profile(Parcel).
        dest.writeString(userName);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(city);
        // The date travels as "yyyy-MM-dd" text.
        dest.writeString(birthDate == null ? null : birthDate.toString());
        dest.writeParcelable(country, flags);
        dest.writeParcelable(gender, flags);
        dest.writeString(avatarUrl);
    }

    Profile(Parcel in) {
        this.userName = in.readString();
        this.email = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.city = in.readString();
        final String date = in.readString();
        // A null date was written as a null string and comes back as null; otherwise the ISO text
        // written by toString, such as "1990-05-17", parses back to the same date.
        this.birthDate = date == null ? null : LocalDate.parse(date);
        // OptionItem's class loader lets readParcelable resolve the class name stored with each
        // nested item.
        this.country = in.readParcelable(OptionItem.class.getClassLoader());
        this.gender = in.readParcelable(OptionItem.class.getClassLoader());
        this.avatarUrl = in.readString();
    }

    public static final Parcelable.Creator<Profile> CREATOR = new Parcelable.Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel source) {
            return new Profile(source);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public String toString() {
        // Only the user name and the e-mail are printed.
        return MoreObjects.toStringHelper(this)
                .add("userName", userName)
                .add("email", email)
                .toString();
    }
}
