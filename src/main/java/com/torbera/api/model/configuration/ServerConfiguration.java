/*
 * Groups the four sections of the configuration's "config" object: API server details under
 * "server", website data under "site", page URL prefixes under "url" and advertising under
 * "advertizing". ApiConfiguration reaches through this class to build spot, trip and log URLs. A
 * section missing from the JSON leaves its field null, and those helpers then throw
 * NullPointerException.
 */
package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ServerConfiguration {
    @JsonProperty("server")
    ApiInformation apiInformation;

    @JsonProperty("site")
    WebsiteInformation websiteInformation;

    @JsonProperty("url")
    ServerUrls serverUrls;

    @JsonProperty("advertizing")
    Advertising advertising;

    /* Getter & setter */
    public WebsiteInformation getWebsiteInformation() {
        return websiteInformation;
    }

    public void setWebsiteInformation(WebsiteInformation websiteInformation) {
        this.websiteInformation = websiteInformation;
    }

    public ServerUrls getServerUrls() {
        return serverUrls;
    }

    public void setServerUrls(ServerUrls serverUrls) {
        this.serverUrls = serverUrls;
    }

    public Advertising getAdvertising() {
        return advertising;
    }

    public void setAdvertising(Advertising advertising) {
        this.advertising = advertising;
    }

    public ApiInformation getApiInformation() {
        return apiInformation;
    }

    public void setApiInformation(ApiInformation apiInformation) {
        this.apiInformation = apiInformation;
    }
}
