/*
 * Holds two AdvertisingConfiguration entries, one bound from "default_banner" and one from
 * "default_interstitial". Advertising reaches this group through its "main" key, and either field
 * stays null when its key is absent from the JSON.
 */
package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdvertisingGroup {
    @JsonProperty("default_banner")
    AdvertisingConfiguration defaultBanner;

    @JsonProperty("default_interstitial")
    AdvertisingConfiguration defaultInterstitial;

    /* Getter & setter */
    public AdvertisingConfiguration getDefaultBanner() {
        return defaultBanner;
    }

    public void setDefaultBanner(AdvertisingConfiguration defaultBanner) {
        this.defaultBanner = defaultBanner;
    }

    public AdvertisingConfiguration getDefaultInterstitial() {
        return defaultInterstitial;
    }

    public void setDefaultInterstitial(AdvertisingConfiguration defaultInterstitial) {
        this.defaultInterstitial = defaultInterstitial;
    }
}
