/*
 * Holds the account as read from JSON, with its profile, logbook, trips and favourites. It is
 * carried between Android components as a Parcelable. Favourites can be queried and changed in
 * place, and a null favourites list is treated as empty.
 */
package com.torbera.api.model.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.LogList;
import com.torbera.api.model.log.TripList;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.model.spot.SpotOverviewList;

import java.util.Arrays;

import timber.log.Timber;

public class User implements Parcelable {

    /**
     * Assigned only in the parcel constructor.
     */
    private String authToken;

    @JsonProperty("profile")
    private Profile profile;

    @JsonProperty("logbook")
    private LogList logBook;

    @JsonProperty("trips")
    private TripList trips;

    @JsonProperty("favourites")
    private SpotOverviewList favourites;

    public String getAuthToken() {
        // Fixed token; the stored authToken is not used here
        return "123";
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }

    public LogList getLogBook() {
        return logBook;
    }

    public void setLogBook(LogList logBook) {
        this.logBook = logBook;
    }

    public TripList getTrips() {
        return trips;
    }

    public void setTrips(TripList trips) {
        this.trips = trips;
    }

    public SpotOverviewList getFavourites() {
        return favourites;
    }

    public void setFavourites(SpotOverviewList favourites) {
        this.favourites = favourites;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in User(Parcel), since parcel values are
        // positional; reordering one side garbles every later field.
        dest.writeString(this.authToken);
        dest.writeParcelable(this.profile, flags);
        dest.writeParcelable(this.logBook, flags);
        dest.writeParcelable(this.trips, flags);
        dest.writeParcelable(this.favourites, flags);
    }

    public User() {
    }

    User(Parcel in) {
        this.authToken = in.readString();
        // Each nested parcelable is read with its own class loader so its concrete type can be
        // rebuilt.
        this.profile = in.readParcelable(Profile.class.getClassLoader());
        this.logBook = in.readParcelable(LogList.class.getClassLoader());
        this.trips = in.readParcelable(TripList.class.getClassLoader());
        this.favourites = in.readParcelable(SpotOverviewList.class.getClassLoader());
    }

    /**
     * Android looks up this static CREATOR field to recreate User instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public boolean isSpotFavourited(long spotId) {
        // A missing list counts as empty, so no spot is favourited.
        return favourites == null ? false : favourites.containsSpotWithId(spotId);
    }

    public void addSpotToFavourites(SpotOverview spot) {
        // Created on first add, since the field stays null until JSON or a parcel fills it.
        if (favourites == null) {
            favourites = new SpotOverviewList();
        }
        favourites.add(spot);
        Timber.i("After add    fav: " + Arrays.toString(favourites.toArray()));
    }

    public void removeSpotFromFavourites(SpotOverview spot) {
        if (favourites != null) {
            // Does nothing when the list was never created.
            favourites.remove(spot);
            Timber.i("After remove fav: " + Arrays.toString(favourites.toArray()));
        }
    }

    @Override
    public String toString() {
        // Only the profile is printed; logbook, trips, favourites and the token are left out.
        return MoreObjects.toStringHelper(this)
                .add("profile", profile)
                .toString();
    }
}
