/*
 * Robolectric tests that drive the launcher's atlas, spot details, the about page, the rating
 * prompt and the map's location button through real clicks, then check toasts, view visibility,
 * started intents and stored preferences. Each test opens screens through Screens and calls
 * Screens.settle after a tap so that dialogs and answers land before the asserts run. Dialogs are
 * then found by their fragment tag. Screens.paid sets the purchase answer, and the @After hook
 * sets it back to unpaid. The rater tests share the "apprater" preferences, because the launch
 * count builds up across repeated launch() calls.
 */
package com.torbera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.common.io.CharStreams;
import com.torbera.activity.AboutActivity;
import com.torbera.activity.SpotAtlasActivity;
import com.torbera.activity.SpotDetailsActivity;
import com.torbera.app.WannaApp;
import com.torbera.wannasurf.R;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class PremiumTest {

    /**
     * Runs after every test, failed ones too, so that a paid answer set by one test does not reach
     * the next.
     */
    @After
    public void theStoreOwnsNothingAgain() {
        Screens.paid(false);
    }

    @Test
    public void buyingIsAnsweredUnpaidAndEverythingStaysLocked() throws Exception {
        Activity atlas = Screens.launch();
        View buy = atlas.findViewById(R.id.app_menu_buy_premium);
        buy.performClick();
        // Lets the purchase answer and its toast be processed before the asserts read them.
        Screens.settle(300);
        assertEquals(atlas.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
        assertFalse(((WannaApp) atlas.getApplication()).premium);
        // The buy item stays visible because the purchase did not complete.
        assertEquals(View.VISIBLE, buy.getVisibility());
        // The menu's record item and the atlas's record action only offer the purchase.
        atlas.findViewById(R.id.app_menu_record_log).performClick();
        Screens.settle(300);
        // The purchase dialog is dismissed with its negative button, so it asks billing for
        // nothing.
        click(atlas, "WannaActivity.PurchaseDialog", R.id.dialog_negative_button);
        shadowOf(atlas).clickMenuItem(R.id.action_record_log);
        Screens.settle(300);
        // Accepting the tease dialog asks billing, which gives the second unpaid toast counted
        // below.
        click(atlas, "WannaActivity.PremiumTeaseDialog", R.id.dialog_positive_button);
        Screens.settle(300);
        // One toast comes from the buy item and one from the tease dialog, so the dismissed
        // purchase dialog added none.
        assertEquals(2, ShadowToast.shownToastCount());
        // Neither record entry started the recorder.
        assertNull(shadowOf(atlas).getNextStartedActivity());
        // A spot's premium groups show the teaser; its buy button asks billing too.
        Activity details = spotDetails(atlas);
        assertTrue(Screens.texts(details).contains(atlas.getString(R.string.premium_teaser_text)));
        // Clicks the first shown teaser buy button found in the window's view tree.
        shownTeaserBuyButton(details.getWindow().getDecorView()).performClick();
        Screens.settle(300);
        // The teaser button produced a third unpaid toast, and premium is still off.
        assertEquals(3, ShadowToast.shownToastCount());
        assertFalse(((WannaApp) atlas.getApplication()).premium);
    }

    @Test
    public void aPaidPurchaseHidesTheBuyItemAndShowsThePremiumGroups() throws Exception {
        Activity atlas = Screens.launch();
        // Set before the click, so the billing answer to this click reports a completed purchase.
        Screens.paid(true);
        atlas.findViewById(R.id.app_menu_buy_premium).performClick();
        Screens.settle(300);
        assertEquals(View.GONE, atlas.findViewById(R.id.app_menu_buy_premium).getVisibility());
        Activity details = spotDetails(atlas);
        assertFalse(Screens.texts(details).contains(atlas.getString(R.string.premium_teaser_text)));
        // The details screen hides its own buy item as well, so the paid state reaches screens
        // opened later.
        assertEquals(View.GONE, details.findViewById(R.id.app_menu_buy_premium).getVisibility());
    }

    @Test
    public void aboutLoadsTheConfiguredPageAndHidesTheIndicatorWhenItFinished() throws Exception {
        Activity atlas = Screens.launch();
        atlas.findViewById(R.id.app_menu_about).performClick();
        Activity about = Screens.open(AboutActivity.class, shadowOf(atlas).getNextStartedActivity());
        WebView web = (WebView) about.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        // Expected shape: https, the api.server system property, then /about with app=1,
        // version=1.0 and WD_LNG set to the default locale's language, for example "en" in an
        // English locale.
        assertEquals("https://" + System.getProperty("api.server") + "/about?app=1&version=1.0&WD_LNG="
                + Locale.getDefault().getLanguage(), url);
        View indicator = about.findViewById(R.id.loading_indicator);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        // Calls the page-finished callback by hand to end the load, which must hide the indicator.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, indicator.getVisibility());
        // Fetches the same URL over the network to check that the served page reports version 1.0.
        String page = CharStreams.toString(new InputStreamReader(new URL(url).openStream(), StandardCharsets.UTF_8));
        assertTrue(page, page.contains("<span id=\"version\">1.0</span>"));
    }

    @Test
    public void theRaterAsksOnTheSeventhLaunchAndRateOpensTheMarket() throws Exception {
        // i runs from 1 to 6, so the first six launches show no rater.
        for (int i = 1; i < 7; i++) {
            assertNull(rater(launch()));
        }
        Activity seventh = launch();
        click(seventh, "AppRaterDialog", R.id.dialog_positive_button);
        // Rate opens the store entry for the app's package.
        assertEquals("market://details?id=com.torbera.wannasurf", shadowOf(seventh).getNextStartedActivity().getDataString());
        // After Rate, the eighth launch shows no rater, so asking stops.
        assertNull(rater(launch()));
    }

    @Test
    public void laterCountsAgainNeverStopsAndThreeDaysAskToo() throws Exception {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Backdates the first launch by three days and one second (259200000 ms plus 1000), so the
        // date condition alone brings up the rater on the very next launch.
        prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3L * 24 * 60 * 60 * 1000 - 1000).commit();
        click(launch(), "AppRaterDialog", R.id.dialog_neutral_button);
        assertNull(rater(launch()));
        // After Later and one more launch, the stored count reads 1, so Later restarted the
        // counting.
        assertEquals(1, prefs.getLong("launch_count", -1));
        // A stored count of 6 makes the next launch the seventh, which asks again.
        prefs.edit().putLong("launch_count", 6).commit();
        click(launch(), "AppRaterDialog", R.id.dialog_negative_button);
        // Eight launches, more than the seven that would otherwise ask, show no rater after the
        // negative answer.
        for (int i = 0; i < 8; i++) {
            assertNull(rater(launch()));
        }
        // The count stays at 0, so launches are no longer counted once the negative answer was
        // given.
        assertEquals(0, prefs.getLong("launch_count", -1));
    }

    @Test
    public void myLocationWithLocationOffOffersTheLocationSettings() throws Exception {
        Activity atlas = Screens.launch();
        // The map fragment may be nested, so find() searches child fragment managers too.
        GoogleMap map = find(((FragmentActivity) atlas).getSupportFragmentManager(), SupportMapFragment.class).getMap();
        LocationManager locationManager = (LocationManager) atlas.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // With both providers on, the click is not consumed (false) and the map handles it.
        assertFalse(map.performMyLocationButtonClick());
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With GPS off, the click is consumed (true) and the location settings dialog is offered.
        assertTrue(map.performMyLocationButtonClick());
        Screens.settle(300);
        click(atlas, "LocationSettingsDialog", R.id.dialog_positive_button);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(atlas).getNextStartedActivity().getAction());
    }

    /**
     * Opens the atlas from the package's launch intent, as the launcher would, then settles so
     * startup dialogs such as the rater can appear.
     */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = Screens.open(SpotAtlasActivity.class,
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Screens.settle(100);
        return activity;
    }

    /**
     * Returns null when no rater dialog is attached.
     */
    private static Fragment rater(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("AppRaterDialog");
    }

    /**
     * If no fragment has the tag, dialog is null and the click throws NullPointerException, which
     * fails the test.
     */
    private static void click(Activity activity, String dialogTag, int button) throws Exception {
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialogTag);
        dialog.getView().findViewById(button).performClick();
        Screens.settle(300);
    }

    /** Opens the first spot of the atlas's list. */
    private static Activity spotDetails(Activity atlas) throws Exception {
        // Switching the layout brings up the content_view list that is clicked next.
        atlas.findViewById(R.id.switch_layout_button).performClick();
        Screens.settle(300);
        AdapterView<?> list = (AdapterView<?>) atlas.findViewById(R.id.content_view);
        // Clicks the child at index 1 as position 1 with id 0, and the details intent it starts is
        // opened next.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Intent next = shadowOf(atlas).getNextStartedActivity();
        Activity details = Screens.open(SpotDetailsActivity.class, next);
        // The long settle gives the details screen time to load its premium groups.
        Screens.settle(2000);
        return details;
    }

    /**
     * Depth-first search that returns the first view with the teaser buy id that is actually
     * shown, or null.
     */
    private static View shownTeaserBuyButton(View view) {
        if (view.getId() == R.id.premium_teaser_buy_button && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = shownTeaserBuyButton(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Depth-first over the fragments and then their child managers, returning the first instance
     * of type. A null entry, or a fragment without a view, is not descended into.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T found = fragment == null || fragment.getView() == null ? null : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
