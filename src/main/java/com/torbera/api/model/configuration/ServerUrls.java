/*
 * Stores page URL prefixes from the "url" configuration section and completes them: log and trip
 * links get an id appended, and the about link gets version and language parameters.
 */
package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.log.TripOverview;

import java.util.Locale;

public class ServerUrls {
    @JsonProperty("show_log")
    String showLogUrl;

    @JsonProperty("show_trip")
    String showTripUrl;

    @JsonProperty("mobile_about")
    String aboutUrl;

    @JsonProperty("mobile_eula")
    String tosUrl;

    public String getTosUrl() {
        return tosUrl;
    }

    public void setTosUrl(String tosUrl) {
        this.tosUrl = tosUrl;
    }

    public String getShowLogUrl() {
        return showLogUrl;
    }

    public void setShowLogUrl(String showLogUrl) {
        this.showLogUrl = showLogUrl;
    }

    public String getShowTripUrl() {
        return showTripUrl;
    }

    public void setShowTripUrl(String showTripUrl) {
        this.showTripUrl = showTripUrl;
    }

    public String getShowLogUrl(Log log) {
        // Plain concatenation, so the stored prefix must end exactly where the id belongs.
        return showLogUrl + log.getId();
    }

    public String getShowTripUrl(TripOverview trip) {
        return showTripUrl + trip.getId();
    }

    public String getAboutUrl() {
        // The parameters start with "&", so they join a query that the stored aboutUrl already
        // carries. The language comes from the device's default locale, such as "fr".
        return aboutUrl + "&version=1.0&WD_LNG=" + Locale.getDefault().getLanguage();
    }

    public void setAboutUrl(String aboutUrl) {
        this.aboutUrl = aboutUrl;
    }
}
