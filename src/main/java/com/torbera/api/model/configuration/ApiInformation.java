/*
 * Holds the API server's host name, version and account credentials, as bound from the "server"
 * section of the configuration.
 */
package com.torbera.api.model.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ApiInformation {
    @JsonProperty("name")
    String apiServer;

    @JsonProperty("version")
    String apiVersion;

    @JsonProperty("api_username")
    String username;

    @JsonProperty("api_password")
    String password;

    /* Getter & setter */
    public String getApiServer() {
        return apiServer;
    }

    public void setApiServer(String apiServer) {
        this.apiServer = apiServer;
    }

    public String getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
    }

    public String getApiEndPoint() {
        // Builds the REST base address by placing apiServer between an https scheme and a fixed
        // service path; a null apiServer ends up as the text "null" in the result.
        return "https://" + this.apiServer + "/common/services/REST";
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
