/*
 * Declares the app-wide Dagger 1 bindings, each a singleton built from the application passed to
 * the constructor. The JacksonHelper's mapper is used twice: once to parse the bundled API
 * configuration and once as the Retrofit converter. Each of the four REST services gets its own
 * RestAdapter from restAdapter(), and all of them share one OkHttpClient, the configured endpoint
 * and an HttpAuthInterceptor. Only the account service uses stored credentials. The
 * ProvidesAdapter classes call these methods with arguments in parameter order, so a changed
 * signature needs the matching binding requests there.
 */
package com.torbera.module;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;
import com.torbera.account.WannaAccountAuthenticator;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.configuration.ApiInformation;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.country.CountryService;
import com.torbera.api.service.spot.SpotService;
import com.torbera.api.service.user.UserService;
import com.torbera.app.WannaApp;
import com.torbera.service.AddSpotPhotoService;
import com.torbera.util.AppPreferences;
import com.torbera.util.AtlasHelper;
import com.torbera.util.JacksonHelper;
import com.torbera.util.retrofit.HttpAuthInterceptor;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.inject.Named;
import javax.inject.Singleton;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.JacksonConverter;

/**
 * The application graph: everything that lives as long as the app (event bus, credentials, API
 * configuration and services, helpers). The activity graphs add to it (see {@link ActivityModule}).
 */
@Module(
        injects = {
                WannaApp.class,
                WannaAccountAuthenticator.class,
                AddSpotPhotoService.class
        },
        library = true
)
public class AppModule {

    /**
     * The shipped API configuration, in the app's assets.
     */
    static final String API_CONFIGURATION_FILE = "api_configuration.json";

    /**
     * System property naming the API server to use instead of the configured one, e.g.
     * "localhost:8443".
     */
    static final String API_SERVER_PROPERTY = "api.server";

    /**
     * The application.
     */
    Context context;

    // The app itself is kept as the context, so every binding here that needs a Context gets the
    // application rather than an activity.
    public AppModule(WannaApp app) {
        this.context = app;
    }

    @Provides
    @Singleton
    @Named("AppEventBus")
    public Bus provideAppEventBus() {
        // ThreadEnforcer.MAIN makes Otto reject register, unregister and post calls made off the
        // main thread.
        return new Bus(ThreadEnforcer.MAIN);
    }

    @Provides
    @Singleton
    @Named("AppContext")
    public Context provideAppContext() {
        return context;
    }

    @Provides
    @Singleton
    public CredentialsManager provideCredentialsManager() {
        // The credentials store is built on the application context, so it can outlive any
        // activity.
        return new CredentialsManager(context);
    }

    @Provides
    @Singleton
    public JacksonHelper provideJacksonHelper() {
        // There is a single helper, so the configuration parse and every Retrofit converter use
        // the same ObjectMapper.
        return new JacksonHelper();
    }

    @Provides
    @Singleton
    public ApiConfiguration provideApiConfiguration(JacksonHelper jacksonHelper) {
        // try-with-resources closes the asset stream even when reading or parsing fails.
        try (Reader reader = new InputStreamReader(context.getAssets().open(API_CONFIGURATION_FILE), Charsets.UTF_8)) {
            String json = CharStreams.toString(reader);
            ObjectMapper objectMapper = jacksonHelper.getObjectMapper();
            ApiConfiguration configuration = objectMapper.readValue(json, ApiConfiguration.class);
            // The setting replaces the configured server name wherever the file uses it (the
            // API server and the URLs on that host).
            String server = System.getProperty(API_SERVER_PROPERTY);
            String configuredServer = configuration.getServerConfiguration().getApiInformation().getApiServer();
            return server == null ? configuration : objectMapper.readValue(json.replace(configuredServer, server), ApiConfiguration.class);
        } catch (IOException e) {
            // Jackson's parse errors are IOExceptions too, so a malformed file also ends up here.
            // The unchecked exception reaches whoever first requests the configuration, with the
            // cause kept.
            throw new IllegalStateException("Cannot read " + API_CONFIGURATION_FILE, e);
        }
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkHttpClient() {
        // This single client is handed to every RestAdapter built below.
        return new OkHttpClient();
    }

    @Provides
    @Singleton
    public AccountService provideAccountService(CredentialsManager credentialsManager, ApiConfiguration apiConfiguration, OkHttpClient okHttpClient, JacksonHelper jacksonHelper) {
        // Account calls authenticate with the user's own stored credentials.
        return restAdapter(credentialsManager, true, apiConfiguration, okHttpClient, jacksonHelper).create(AccountService.class);
    }

    @Provides
    @Singleton
    public CountryService provideCountryService(CredentialsManager credentialsManager, ApiConfiguration apiConfiguration, OkHttpClient okHttpClient, JacksonHelper jacksonHelper) {
        // Passing false makes these calls authenticate with the configuration's API account rather
        // than the stored user credentials.
        return restAdapter(credentialsManager, false, apiConfiguration, okHttpClient, jacksonHelper).create(CountryService.class);
    }

    @Provides
    @Singleton
    public SpotService provideSpotService(CredentialsManager credentialsManager, ApiConfiguration apiConfiguration, OkHttpClient okHttpClient, JacksonHelper jacksonHelper) {
        return restAdapter(credentialsManager, false, apiConfiguration, okHttpClient, jacksonHelper).create(SpotService.class);
    }

    @Provides
    @Singleton
    public UserService provideUserService(CredentialsManager credentialsManager, ApiConfiguration apiConfiguration, OkHttpClient okHttpClient, JacksonHelper jacksonHelper) {
        return restAdapter(credentialsManager, false, apiConfiguration, okHttpClient, jacksonHelper).create(UserService.class);
    }

    @Provides
    @Singleton
    public AtlasHelper provideAtlasHelper() {
        return new AtlasHelper(context);
    }

    @Provides
    @Singleton
    public AppPreferences provideAppPreferences() {
        return new AppPreferences();
    }

    /**
     * A RestAdapter for the configured API endpoint. With useStoredCredentials false the calls
     * authenticate with the API's own user name and password from the configuration.
     */
    RestAdapter restAdapter(CredentialsManager credentialsManager, boolean useStoredCredentials, ApiConfiguration apiConfiguration, OkHttpClient okHttpClient, JacksonHelper jacksonHelper) {
        // The endpoint and the API user name and password all come from the configuration's API
        // information, after any server override.
        ApiInformation apiInfo = apiConfiguration.getServerConfiguration().getApiInformation();
        // A new adapter is built for each service, but all of them share the client, the mapper
        // and the endpoint.
        return new RestAdapter.Builder()
                .setEndpoint(apiInfo.getApiEndPoint())
                .setClient(new OkClient(okHttpClient))
                .setConverter(new JacksonConverter(jacksonHelper.getObjectMapper()))
                .setRequestInterceptor(new HttpAuthInterceptor(context, credentialsManager, useStoredCredentials, apiInfo.getUsername(), apiInfo.getPassword()))
                .build();
    }
}
