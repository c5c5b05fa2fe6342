/*
 * Hosts the registration wizard and adds Google+ sign-in to it. onCreate shows or takes back the
 * RegistrationWizardFragment, then builds a PlusClient from a PlusClient.Builder with one scope,
 * using this activity as the connection, failure and people-loaded listener. A sign-in request on
 * the bus leads to plusClient.a.d(). A failed connection that has a resolution starts it for
 * request code 9000, and onActivityResult calls plusClient.a.d() again when that returns
 * RESULT_OK. c_ asks for the person "me", and the callback a posts an
 * OnGooglePlusIdentificationEvent with the first person returned.
 */
package com.torbera.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusClient$6;
import com.google.android.gms.plus.internal.d;
import com.google.android.gms.plus.internal.e;
import com.google.android.gms.plus.internal.e$e;
import com.google.android.gms.plus.internal.h;
import com.google.android.gms.plus.internal.i;
import com.google.android.gms.plus.model.people.Person;
import com.google.android.gms.plus.model.people.PersonBuffer;
import com.squareup.otto.Subscribe;
import com.torbera.event.account.OnGooglePlusIdentificationEvent;
import com.torbera.event.ui.OnRequestGooglePlusSignInEvent;
import com.torbera.fragment.account.RegistrationWizardFragment;
import com.torbera.wannasurf.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

/*
 * New account registration.
 * Singlepane activity.
 */

public class RegistrationActivity extends WannaAccountAuthenticatorActivity implements
        GooglePlayServicesClient.ConnectionCallbacks,
        GooglePlayServicesClient.OnConnectionFailedListener, PlusClient.OnPeopleLoadedListener {

    public static final String MAIN_FRAGMENT_TAG = RegistrationActivity.class.getName() +
            ".MainFragment";

    /**
     * Kept so onBackPressed can move the wizard's pager back; assigned on both branches of
     * onCreate.
     */
    protected RegistrationWizardFragment wizardFragment;
    
    private Object busSubscriber = new GooglePlusSignInSubscriber(this);

    /**
     * Package-visible so GooglePlusSignInSubscriber can reach plusClient.a.
     */
    PlusClient plusClient;
    /**
     * Holds the last failure passed to onConnectionFailed; cleared when the resolution flow comes
     * back with RESULT_OK.
     */
    private ConnectionResult connectionResult;

    public static Intent createIntent(Context context) {
        return new Intent(context, RegistrationActivity.class);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        registerOnBuses(busSubscriber);

        if (savedInstanceState == null) {
            wizardFragment = RegistrationWizardFragment.newInstance();

            final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_frame, wizardFragment, MAIN_FRAGMENT_TAG);
            fragmentTransaction.commit();
        } else {
            wizardFragment = (RegistrationWizardFragment)
                    fragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG);
        }

        onLayoutChanged();

        // Google+ init
        final PlusClient.Builder builder = new PlusClient.Builder(this, this, this);
        final String[] scopes = {"https://www.googleapis.com/auth/plus.login"};
        final i clientSettings = builder.d;
        // Clears whatever scopes the settings already hold, so the list ends up with exactly the
        // one scope from the array above.
        clientSettings.b.clear();
        clientSettings.b.addAll(Arrays.asList(scopes));
        final Context context = builder.a;
        final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks = builder.b;
        final GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener =
                builder.c;
        // falls back to the default account when none was set
        if (clientSettings.a == null) {
            clientSettings.a = "<<default account>>";
        }
        // The scope list is copied into an array of its own size and passed with the other
        // settings into h. That object, the context and both listeners form e, which PlusClient
        // wraps.
        final String[] scopeArray = clientSettings.b.toArray(
                new String[clientSettings.b.size()]);
        final h session = new h(clientSettings.a, scopeArray, clientSettings.c,
                clientSettings.f, clientSettings.d, clientSettings.e, clientSettings.g,
                clientSettings.h);
        final e clientImpl = new e(context, connectionCallbacks, connectionFailedListener,
                session);
        plusClient = new PlusClient(clientImpl);
    }

    @Override protected void onDestroy() {
        unregisterFromBuses(busSubscriber);
        super.onDestroy();
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onStop() {
        super.onStop();
        plusClient.a.g();
    }

    @Override
    protected final int getLayoutResource() {
        return R.layout.activity_singlepane;
    }

    /**
     * The registration flow shows neither the drawer nor the home button.
     */
    @Override protected final boolean isDrawerEnabled() {
        return false;
    }

    @Override protected final boolean isHomeEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 9000 matches the request code used in onConnectionFailed.
        // Only that pair retries the connection; every other result goes to the superclass.
        if (requestCode == 9000 && resultCode == RESULT_OK) {
            connectionResult = null;
            plusClient.a.d();
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override public void onBackPressed() {
        // the second wizard page steps back to the first one
        final RegistrationWizardFragment fragment = wizardFragment;
        // Going back to the first page also sets the account email to an empty string. On any
        // other page, back leaves the activity as usual.
        if (fragment.viewPager.getCurrentItem() == 1) {
            fragment.registrationData.setEmail("");
            fragment.viewPager.setCurrentItem(0);
        } else {
            super.onBackPressed();
        }
    }

    // Google+ signin
    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        // Only a failure with a resolution starts it, under request 9000, whose RESULT_OK reply is
        // handled in onActivityResult. If the intent cannot be sent, plusClient.a.d() is called
        // straight away. The result is stored in either case.
        if (connectionResult.hasResolution()) {
            try {
                if (connectionResult.hasResolution()) {
                    startIntentSenderForResult(connectionResult.getResolution().getIntentSender(),
                            9000, null, 0, 0, 0);
                }
            } catch (IntentSender.SendIntentException e) {
                plusClient.a.d();
            }
        }
        this.connectionResult = connectionResult;
    }

    // loads the profile of the signed in user
    @Override
    public final void onConnected(Bundle connectionHint) {
        final PlusClient client = plusClient;
        // The single id "me" names the signed-in user. PlusClient$6 is built with this activity as
        // its listener.
        final String[] personIds = {"me"};
        final e clientImpl = client.a;
        final PlusClient$6 peopleListener = new PlusClient$6(client, this);
        final List personIdList = Arrays.asList(personIds);
        clientImpl.h();
        final e$e peopleCallback = new e$e(clientImpl, peopleListener);
        // On a RemoteException the same callback is called with the holder from DataHolder.d() and
        // null, so the callback runs whether or not the remote call went through.
        try {
            ((d) clientImpl.i()).a(peopleCallback, new ArrayList(personIdList));
        } catch (RemoteException remoteException) {
            peopleCallback.a(DataHolder.d(), null);
        }
    }

    @Override
    public final void onDisconnected() {
        Timber.w("Disconnected from Google+");
    }

    @Override
    public final void onPeopleLoaded(ConnectionResult status, PersonBuffer personBuffer, String nextPageToken) {
        // Requires status code 0 and at least one entry; only the first person is posted, together
        // with plusClient.a.c(). Any other outcome only logs the status code.
        if (status.c == 0 && personBuffer.getCount() > 0) {
            Timber.i("Connected to Google+");
            final Person person = personBuffer.b(0);
            postEvent(new OnGooglePlusIdentificationEvent(plusClient.a.c(), person));
        } else {
            Timber.e("Error listing people: " + status.c);
        }
    }

    /*
     * Otto subscriber that answers a Google+ sign-in request by calling plusClient.a.d() on the
     * registration activity.
     *
     * Bus subscriber of the registration screen.
     */
    static class GooglePlusSignInSubscriber {
        final RegistrationActivity activity;

        GooglePlusSignInSubscriber(RegistrationActivity activity) {
            this.activity = activity;
        }

        @Subscribe
        public void onRequestGooglePlusSignIn(final OnRequestGooglePlusSignInEvent event) {
            // d() is called only when plusClient.a.e() is false, so a repeated request does nothing
            // while e() reports true.
            if (!this.activity.plusClient.a.e()) {
                this.activity.plusClient.a.d();
            }
        }
    }
}
