package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Settings of one advertising slot (default banner or interstitial). The app reads none of them,
 * so whatever keys the configuration holds here are accepted and dropped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AdvertisingConfiguration {
}
