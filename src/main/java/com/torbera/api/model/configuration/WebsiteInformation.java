package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "site" block of the configuration: the public web site, to which spot geo paths are
 * appended to make shareable links.
 */
public class WebsiteInformation {
    @JsonProperty("url")
    String url;

    /* Getter & setter */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
