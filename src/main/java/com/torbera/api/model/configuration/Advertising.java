/*
 * Maps the JSON object under "main" to an AdvertisingGroup, the only advertising section this
 * class reads.
 */
package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Advertising {
    @JsonProperty("main")
    AdvertisingGroup main;

    /* Getter & setter */
    public AdvertisingGroup getMain() {
        return main;
    }

    public void setMain(AdvertisingGroup main) {
        this.main = main;
    }
}
