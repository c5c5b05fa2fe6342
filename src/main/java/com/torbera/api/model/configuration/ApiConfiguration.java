/*
 * Root of the configuration JSON, with option lists under "option_lists" and server settings under
 * "config". Its helpers build page URLs by reading through ServerConfiguration into
 * WebsiteInformation or ServerUrls. They also look up an Option by its id.
 */
package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.log.TripOverview;
import com.torbera.api.model.spot.SpotOverview;

import java.util.List;

import timber.log.Timber;

/**
 * The current api configuration
 */
public class ApiConfiguration {
    @JsonProperty("option_lists")
    private List<Option> options;

    @JsonProperty("config")
    ServerConfiguration serverConfiguration;

    /* Getter & Setter */
    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public ServerConfiguration getServerConfiguration() {
        return serverConfiguration;
    }

    public void setServerConfiguration(ServerConfiguration serverConfiguration) {
        this.serverConfiguration = serverConfiguration;
    }

    /* utils */
    public String getSpotUrl(SpotOverview overviewSpot) {
        // Joins the site base URL and the spot's geo path by plain concatenation, so any
        // separating slash must come from one of the two parts.
        return getServerConfiguration().getWebsiteInformation().getUrl() + overviewSpot.getGeoPath();
    }

    public String getTripUrl(TripOverview trip) {
        return getServerConfiguration().getServerUrls().getShowTripUrl(trip);
    }

    public String getLogUrl(Log log) {
        return getServerConfiguration().getServerUrls().getShowLogUrl(log);
    }

    public Option getOptionById(String id) {
        // A linear scan that returns the first match, so duplicate ids resolve to the earlier
        // entry. An absent id is logged and then thrown as an unchecked exception.
        for(Option option : options) {
            if(option.getId().equals(id)) {
                return option;
            }
        }

        Timber.e("This option does not exist in the configuration: " + id);
        throw new RuntimeException("This option does not exist in the configuration: " + id);
    }
}
