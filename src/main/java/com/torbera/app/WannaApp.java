package com.torbera.app;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewConfiguration;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.crashlytics.android.Crashlytics;
import com.google.common.base.Optional;
import com.google.common.base.Strings;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.api.CredentialsManager;
import com.torbera.api.model.account.User;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.LoginResponse;
import com.torbera.event.OnPremiumStatusUpdatedEvent;
import com.torbera.event.account.OnLoginStatusUpdatedEvent;
import com.torbera.event.account.OnLogoutEvent;
import com.torbera.module.AppModule;
import com.torbera.util.CrashlyticsReportingTree;
import com.torbera.util.Injector;

import dagger.ObjectGraph;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The Application class for the app
 */
public class WannaApp extends Application implements Injector.InjectableApplication {

    //Premium status handed to subscribers of the premium status event
    public boolean premium = false;
    /**
     * Only the initial values are used by the producer below; nothing here changes them.
     */
    public boolean premiumTrial = false;

    /**
     * Created once in onCreate and used by every injectInto call, so injection before onCreate
     * fails.
     */
    public ObjectGraph objectGraph;

    @Inject @Named("AppEventBus") public Bus appEventBus;
    @Inject AccountService accountService;
    @Inject CredentialsManager credentialsManager;
    @Inject OkHttpClient okHttpClient;


    // ------------------------------------------------------ lifecycle methods

    @Override
    public void onCreate() {

        super.onCreate();

        //Set up Crashlytics
        Crashlytics.start(this);

        //Set up Timber Library
        Timber.plant(new CrashlyticsReportingTree());

        // Force the device to ignore the presence of a hardware menu button and
        // always display the software button bar.
        try {

            ViewConfiguration config = ViewConfiguration.get(this);
            // Reflection on a private framework field; any failure is swallowed, so the app still
            // starts with the default menu handling.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");

            if(menuKeyField != null) {

                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);

            }

        } catch (Exception ex) {
            // Ignore
        }

        //Set up the dependency injection
        objectGraph = ObjectGraph.create(Arrays.asList(new AppModule(this)).toArray());
        // Must run before anything below touches the injected fields; they are all null until
        // then.
        injectInto(this);

        // Set up the default font for the app
        CalligraphyConfig.initDefault("fonts/Roboto-Regular.ttf");

        //Let Glide load GlideUrl models through the shared OkHttp client
        Glide.get(this).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));

        //check to see if a user does a credential token
        final Optional<String> optionalUsername = Optional.fromNullable(credentialsManager.getAuthUsername());
        // The stored password is treated as the token; auto login needs both values to be
        // non-empty.
        final Optional<String> optionalToken = Optional.fromNullable(credentialsManager.getAuthPassword());

        //Login the user if we have the credentials
        if(!Strings.isNullOrEmpty(optionalUsername.orNull()) && !Strings.isNullOrEmpty(optionalToken.orNull())){

            //See if account exists
            final Account account = new Account(optionalUsername.get(), "com.torbera.wannasurf");
            // The account type string must match the one used when invalidating the token on
            // logout.
            final AccountManager accountManager = AccountManager.get(this);
            // The callback runs later, so the login events it posts arrive after onCreate has
            // returned.
            accountManager.getAuthToken(account, "", null, false, new AccountManagerCallback<Bundle>() {

                @Override
                public void run(AccountManagerFuture<Bundle> future) {

                    try {

                        //getResult throws when no token can be obtained
                        Bundle bundle = future.getResult();
                        // The value is not used; only the absence of an exception matters here.
                        bundle.getString(AccountManager.KEY_AUTHTOKEN);

                        Timber.d("A token exists for the account: " + optionalUsername.get());

                        // Posted before the login call, carrying no user, so subscribers can show
                        // a pending state.
                        appEventBus.post(new OnLoginStatusUpdatedEvent());

                        //account exists so get them logged in automatically
                        accountService.login(new Callback<LoginResponse>() {

                            @Override
                            public void success(LoginResponse loginResponse, Response response) {

                                // A reply that succeeds but fails the data check is handled like a
                                // failed login.
                                if (loginResponse.isSuccessful() && loginResponse.getData().isPresent()) {

                                    User user = loginResponse.getData().get();

                                    credentialsManager.setCurrentUser(user);
                                    appEventBus.post(new OnLoginStatusUpdatedEvent(user));

                                } else {

                                    appEventBus.post(new OnLoginStatusUpdatedEvent(null));
                                    Timber.d("Error while automatically logging in current user");

                                }

                            }

                            @Override
                            public void failure(RetrofitError retrofitError) {

                                appEventBus.post(new OnLoginStatusUpdatedEvent(null));
                                Timber.v(retrofitError, "Error while automatically logging in current user");

                            }

                        });

                    } catch (Exception e) {

                        // A missing token ends auto login silently, with no logged-out event
                        // posted.
                        Timber.i(e, "Error while getting auth token on application start");

                    }

                }

            }, null);

        }

        //Register ourselves on the event bus
        appEventBus.register(this);

    }


    // ------------------------------------------------------ Trim and Clear Memory

    @Override
    public void onTrimMemory(int level) {

        super.onTrimMemory(level);

        //Let Glide trim its memory caches
        Glide.get(this).trimMemory(level);

    }

    @Override
    public void onLowMemory() {

        super.onLowMemory();

        //Clear Glide's memory caches explicitly
        Glide.get(this).clearMemory();

    }


    // ------------------------------------------------------ Event Bus Subscribers

    @Subscribe
    public void onLogoutEvent(OnLogoutEvent onLogoutEvent) {

        //Invalidate the token
        if (credentialsManager.isLoggedIn()) {

            // Only reached while logged in, so a current user is expected to be present.
            User user = credentialsManager.getCurrentUser().get();
            AccountManager accountManager = AccountManager.get(this);

            accountManager.invalidateAuthToken("com.torbera.wannasurf", user.getAuthToken());

        }

        //Clear from credentials manager
        credentialsManager.signOut();
        // Sign out runs after the token is invalidated, since the token is read from the current
        // user.
        credentialsManager.setCurrentUser(null);

        // Posted last so subscribers see the already cleared credentials.
        appEventBus.post(new OnLoginStatusUpdatedEvent(null));

    }


    // ------------------------------------------------------ Dependency Injection

    @Override
    public final void injectInto(Object object) {

        objectGraph.inject(object);

    }


    // ------------------------------------------------------ Produce Methods

    @Produce
    public OnPremiumStatusUpdatedEvent initialPremiumStatus() {

        // Lets a subscriber registering late get the current premium values at once.
        return new OnPremiumStatusUpdatedEvent(premium, premiumTrial);

    }

}
