/*
 * Drives the account flows end to end under AppTestRunner. It covers logging in from the menu, the
 * login errors, the authenticator called through its binder, the stored account logging in again
 * on start, logout, and the screens that a login or premium unlocks. Most tests log in as "surfer"
 * with "wave123" through Screens.logIn. They then check the AccountManager's stored token and
 * whether the menu's logout item is visible. The runner resets its server's data before each test,
 * so server-side changes do not carry over.
 */
package com.torbera;

import static android.accounts.AccountManager.KEY_AUTHTOKEN;
import static android.accounts.AccountManager.KEY_INTENT;
import static com.torbera.Screens.launch;
import static com.torbera.Screens.logIn;
import static com.torbera.Screens.open;
import static com.torbera.Screens.settle;
import static com.torbera.Screens.texts;
import static com.torbera.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.torbera.account.AuthenticationService;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.MySpotsActivity;
import com.torbera.activity.SpotDetailsActivity;
import com.torbera.app.WannaApp;
import com.torbera.wannasurf.R;


@RunWith(AppTestRunner.class)
public class AccountTest {

    /**
     * The name and type that every AccountManager lookup below uses; tokens are read with "" as
     * the token type.
     */
    static final Account SURFER = new Account("surfer", "com.torbera.wannasurf");
    final WannaApp app = (WannaApp) RuntimeEnvironment.getApplication();
    final AccountManager accounts = AccountManager.get(app);

    /**
     * Starts the launcher first, then logs in from a separate LoginActivity intent and asserts
     * that the login screen finishes, which is the success sign here. The launcher is returned so
     * that menu checks can run on it.
     */
    Activity loggedIn() throws Exception {
        Activity atlas = launch();
        assertTrue(finishes(logIn(LoginActivity.newIntent(app), "surfer", "wave123")));
        return atlas;
    }

    /**
     * Passes a limit of 8000 to Screens.waitFor; a login that never finishes makes it return
     * false, and the caller's assertTrue fails.
     */
    static boolean finishes(Activity a) throws Exception { return waitFor(a::isFinishing, 8000); }

    static boolean shows(Activity a, String text) throws Exception { return waitFor(() -> texts(a).contains(text), 8000); }

    /**
     * Only valid after a click or login that started an activity; with none started, the shadow
     * returns null and this throws.
     */
    static String next(Activity a) { return shadowOf(a).getNextStartedActivity().getComponent().getClassName(); }

    /**
     * GONE is read as logged out and VISIBLE as logged in.
     */
    static int logoutItem(Activity a) { return a.findViewById(R.id.app_menu_logout).getVisibility(); }

    static DialogFragment dialog(Activity a, String tag) {
        return (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Clicks the dialog's positive button, then calls settle(200) so that the click's follow-up
     * work can run before the test checks state.
     */
    static void press(DialogFragment dialog) throws Exception {
        dialog.getView().findViewById(R.id.dialog_positive_button).performClick();
        settle(200);
    }

    @Test
    public void logInFromTheMenuStoresTheAccountAndGoesOn() throws Exception {
        Activity atlas = launch();
        assertEquals(View.GONE, logoutItem(atlas));
        atlas.findViewById(R.id.app_menu_my_spots).performClick();
        // Opening My Spots while logged out starts the login screen, and the login is completed on
        // that very intent.
        LoginActivity login = logIn(shadowOf(atlas).getNextStartedActivity(), "surfer", "wave123");
        assertTrue(finishes(login));
        // A successful login goes on to the screen that was asked for, My Spots, rather than back
        // to the launcher.
        assertEquals(MySpotsActivity.class.getName(), next(login));
        assertEquals("123", accounts.peekAuthToken(SURFER, ""));
        assertEquals(View.VISIBLE, logoutItem(atlas));
    }

    @Test
    public void loginRefusesAnEmptyFieldAWrongPasswordAndADownServer() throws Exception {
        // An empty password is refused on the spot with the fields-missing toast.
        logIn(LoginActivity.newIntent(app), "surfer", "");
        assertEquals(app.getString(R.string.error_login_fields_missing), ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server, and its refusal appears as text on the login
        // screen.
        assertTrue(shows(logIn(LoginActivity.newIntent(app), "surfer", "wave124"), "Wrong username or password"));
        String server;
        // Binding port 0 takes a free port, and closing the socket leaves it unbound, so
        // "localhost:port" names a server that refuses connections. setProperty returns the
        // previous address so it can be restored.
        try (ServerSocket closed = new ServerSocket(0)) {
            server = System.setProperty("api.server", "localhost:" + closed.getLocalPort());
        }
        try {
            app.onCreate(); // the app starts again, pointed at a server that is down
        } finally {
            // The property is restored even if onCreate throws. The app itself keeps the
            // unreachable address until onCreate runs again.
            System.setProperty("api.server", server);
        }
        // With the server unreachable, the login shows the invalid-credentials message and stores
        // no account, as the next line checks.
        assertTrue(shows(logIn(LoginActivity.newIntent(app), "surfer", "wave123"), app.getString(R.string.error_login_invalid_credentials)));
        assertEquals(0, accounts.getAccountsByType(SURFER.type).length);
    }

    /** As the system calls it: through the binder of the bound service. */
    @Test
    public void theAuthenticatorAddsAccountsAndAnswersTokens() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // The binder comes from onBind with the authenticator action and is wrapped as
        // IAccountAuthenticator, so the calls below cross the same interface the system uses.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(Robolectric.buildService(
                AuthenticationService.class).create().get().onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        // A one-element array lets the anonymous response store each result where the test reads
        // it. Each onResult overwrites it, and onError fails the test at once.
        Bundle[] reply = new Bundle[1];
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            public void onResult(Bundle result) { reply[0] = result; }
            public void onRequestContinued() { }
            public void onError(int code, String message) { throw new AssertionError(message); }
        };
        // addAccount answers with a KEY_INTENT for the login screen, not a token. Completing that
        // login fills the same reply with KEY_AUTHTOKEN.
        authenticator.addAccount(response, SURFER.type, "", null, new Bundle());
        assertTrue(finishes(logIn(reply[0].getParcelable(KEY_INTENT), "surfer", "wave123")));
        assertEquals("123", reply[0].getString(KEY_AUTHTOKEN));

        // With the cached token invalidated but the right password stored, getAuthToken gets a
        // token again and answers it directly.
        accounts.invalidateAuthToken(SURFER.type, "123");
        authenticator.getAuthToken(response, SURFER, "", new Bundle());
        assertEquals("123", reply[0].getString(KEY_AUTHTOKEN));

        // With a wrong stored password, the answer is a login intent instead, marked as not adding
        // a new account.
        accounts.invalidateAuthToken(SURFER.type, "123");
        accounts.setPassword(SURFER, "wave124");
        authenticator.getAuthToken(response, SURFER, "", new Bundle());
        Intent login = reply[0].getParcelable(KEY_INTENT);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertFalse(login.getBooleanExtra("IsAddingNewAccount", true));
    }

    /** After a login, the Application's onCreate runs again, as at the next start. */
    @Test
    public void theStoredAccountLogsInWhenTheAppStarts() throws Exception {
        // Logs in, then reruns the Application's onCreate so the app starts over with the account
        // already stored.
        loggedIn();
        app.onCreate();
        Activity atlas = launch();
        // The logout item turns VISIBLE only once the stored account has logged in, which the test
        // waits for rather than expecting at launch.
        assertTrue(waitFor(() -> logoutItem(atlas) == View.VISIBLE, 8000));
        atlas.findViewById(R.id.app_menu_my_spots).performClick();
        // Once logged in, My Spots opens directly instead of the login screen.
        assertEquals(MySpotsActivity.class.getName(), next(atlas));
    }

    @Test
    public void logoutFromTheMenuInvalidatesTheToken() throws Exception {
        Activity atlas = loggedIn();
        atlas.findViewById(R.id.app_menu_logout).performClick();
        settle(200);
        // Logout asks for confirmation in a dialog found by its fragment tag, and its positive
        // button confirms.
        press(dialog(atlas, "SimpleDialogFragment.Logout"));
        // After logout no token is left, the menu hides logout, and My Spots leads to the login
        // screen again.
        assertNull(accounts.peekAuthToken(SURFER, ""));
        assertEquals(View.GONE, logoutItem(atlas));
        atlas.findViewById(R.id.app_menu_my_spots).performClick();
        assertEquals(LoginActivity.class.getName(), next(atlas));
    }

    @Test
    public void mySpotsShowsFavouritesAndVisitedSpots() throws Exception {
        // Opened without a login, My Spots finishes at once.
        assertTrue(open(MySpotsActivity.class, MySpotsActivity.createIntent(app)).isFinishing());
        Activity atlas = loggedIn();
        atlas.findViewById(R.id.app_menu_my_spots).performClick();
        MySpotsActivity spots = open(MySpotsActivity.class, shadowOf(atlas).getNextStartedActivity());
        // Switches to the list layout so that spot names appear as texts.
        spots.findViewById(R.id.switch_layout_button).performClick();
        assertTrue(shows(spots, "Mundaka") && shows(spots, "La Torche"));
        // The second action-bar tab lists the visited spots; Mundaka from the first tab must no
        // longer be shown.
        spots.getActionBar().getTabAt(1).select();
        assertTrue(shows(spots, "Supertubos") && shows(spots, "Hossegor La Gravière"));
        assertFalse(texts(spots).contains("Mundaka"));
    }

    @Test
    public void favouritesNeedLoginAndPremium() throws Exception {
        Activity atlas = launch();
        atlas.findViewById(R.id.switch_layout_button).performClick();
        AdapterView<?> list = atlas.findViewById(R.id.content_view);
        assertTrue(waitFor(() -> list.getCount() > 1, 8000));
        for (int i = 0; i < list.getCount(); i++) {
            // Finds Mundaka through the item's toString; the trailing comma keeps names that
            // merely start with "Mundaka" from matching.
            if (String.valueOf(list.getItemAtPosition(i)).contains("name=Mundaka,")) {
                list.performItemClick(null, i, i);
            }
        }
        SpotDetailsActivity details = open(SpotDetailsActivity.class, shadowOf(atlas).getNextStartedActivity());
        // While logged out, the favourite action shows a toast and starts the login screen.
        shadowOf(details).clickMenuItem(R.id.action_favorite);
        assertEquals(app.getString(R.string.spot_details_must_login_first_then_toggle_favourite), ShadowToast.getTextOfLatestToast());
        assertTrue(finishes(logIn(shadowOf(details).getNextStartedActivity(), "surfer", "wave123")));

        // Logged in but without premium, the same action opens the purchase dialog naming the
        // add-favourite feature.
        shadowOf(details).clickMenuItem(R.id.action_favorite);
        settle(200);
        DialogFragment purchase = dialog(details, "WannaActivity.PurchaseDialog");
        assertEquals(app.getString(R.string.purchase_dialog_feature_add_favourite_spot),
                ((TextView) purchase.getView().findViewById(R.id.dialog_message)).getText().toString());

        // Behind the check: the store owns premium; the dialog's buy button asks it.
        Screens.paid(true);
        try {
            // The buy button goes through the store, which now owns premium, so the next taps
            // toggle. Mundaka, already a favourite, is removed first and then added back.
            press(purchase);
            shadowOf(details).clickMenuItem(R.id.action_favorite);
            assertTrue(shows(details, "Mundaka has been removed from your favourites"));
            shadowOf(details).clickMenuItem(R.id.action_favorite);
            assertTrue(shows(details, "Mundaka has been added to your favourites"));
        } finally {
            // Premium is reset even when an assertion fails; the runner's Device also resets it
            // before each test.
            Screens.paid(false);
        }
    }
}
