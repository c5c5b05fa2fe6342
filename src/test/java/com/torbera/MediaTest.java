/*
 * Robolectric tests of pictures and new spots. A picture is added through the media section's add
 * button, the system chooser's answer and a confirm dialog, and the upload service is then run by
 * the test with its worker looper paused, so the progress notification can be read before the work
 * runs. Other tests add a spot through the multi-step wizard and search for it, and check that the
 * wizard stops on an invalid step and keeps what was picked. Logins go through Screens.logIn, and
 * each test ends with the paid flag reset to false.
 */
package com.torbera;

import static com.torbera.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.activity.AddSpotActivity;
import com.torbera.activity.LogDetailsActivity;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.MyLogsActivity;
import com.torbera.api.model.base.Media;
import com.torbera.fragment.LocationPickerFragment;
import com.torbera.fragment.atlas.SpotMapFragment;
import com.torbera.fragment.media.MediaFragment;
import com.torbera.service.AddSpotPhotoService;
import com.torbera.wannasurf.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import timber.log.Timber;

@RunWith(AppTestRunner.class)
public class MediaTest {

    /**
     * The application under test; its cache directory holds the pictures the tests write.
     */
    final Application app = RuntimeEnvironment.getApplication();

    @After
    public void reset() {
        Screens.paid(false);
    }

    @Test
    public void aPictureOfASpotIsUploadedOnceLoggedInAndAFailedOneIsReported() throws Exception {
        Activity atlas = launch();
        atlas.findViewById(R.id.switch_layout_button).performClick();
        // The spot screen is kept as a controller so addPicture can pause, stop and recreate it.
        ActivityController<?> spot = start(pick(atlas, "Anchor Point"));
        media(spot.get(), R.id.action_button).performClick();
        // Before login, the add button only shows this toast.
        assertEquals(app.getString(R.string.error_login_to_add_photos), ShadowToast.getTextOfLatestToast());
        // The login form started by the atlas is filled in; the intent it starts afterwards is not
        // used here.
        logIn(shadowOf(atlas).getNextStartedActivity());

        StringBuilder report = new StringBuilder();
        // Collects the messages of info-level log calls, so the failure report can be checked.
        Timber.Tree tree = new Timber.HollowTree() {
            @Override
            public void i(Throwable t, String message, Object... args) {
                report.append(message);
            }
        };
        Timber.plant(tree);
        // gone.jpg is not written by the test, so resizing it fails; the tree is uprooted right
        // after so later messages stay out of the report.
        upload(addPicture(spot, new File(app.getCacheDir(), "gone.jpg"), false));
        Timber.uproot(tree);
        assertTrue(report.toString(), report.toString().contains("Failed to resize picture"));

        assertEquals("1 picture left to upload", upload(addPicture(spot, picture(), false)));
        // a shot of the camera, taken while the screen was recreated, is in the file that the app named
        Intent shot = addPicture(spot, null, true);
        // The app chose the file named in the upload intent; the test writes a 64 by 48 JPEG there
        // so the upload has a picture to send.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg",
                new File(((Uri) shot.getParcelableExtra(AddSpotPhotoService.SELECTED_PHOTO_URI_EXTRA)).getPath()));
        assertEquals("1 picture left to upload", upload(shot));
        // a new visit counts them; the pictures themselves are behind the purchase check
        String texts = texts(start(pick(atlas, "Anchor Point")).get()).toString();
        assertTrue(texts, texts.contains("2, Pictures, " + app.getString(R.string.premium_teaser_text)));
    }

    @Test
    public void aPictureOfALogNeedsThePurchaseThenShowsInTheLogAndFullScreen() throws Exception {
        // Login leads on to the log list, from which openLog opens the Barrels log.
        ActivityController<?> screen = openLog(logIn(LoginActivity.newIntentWithNext(app, MyLogsActivity.newIntent(app))));
        Activity log = screen.get();
        // Unpaid, the add button opens the purchase dialog; the flag is set before its positive
        // button is pressed.
        media(log, R.id.action_button).performClick();
        settle(200);
        Screens.paid(true);
        button(fragment(log, "WannaActivity.PurchaseDialog")).performClick();
        settle(300);

        // The returned service intent is kept and uploaded again later to add more copies of the
        // same picture.
        Intent added = addPicture(screen, picture(), false);
        upload(added);
        AdapterView<?> grid = (AdapterView<?>) media(log, R.id.grid);
        assertEquals(1, grid.getCount());
        // The media's URL must serve a readable image.
        assertNotNull(ImageIO.read(new URL(((Media) grid.getItemAtPosition(0)).getUrl())));

        // Clicking the first grid item opens the media browser with that one picture.
        grid.performItemClick(null, 0, 0);
        Fragment browser = fragment(log, LogDetailsActivity.mediaBrowserFragmentTag);
        assertEquals(1, ((ViewPager) browser.getView().findViewById(R.id.view_pager)).getAdapter().getCount());
        settle(300);
        assertTrue(fragment(log, MediaFragment.class).isVisible());
        // Back closes the browser fragment and leaves the log screen open.
        log.onBackPressed();
        settle(200);
        assertNull(fragment(log, LogDetailsActivity.mediaBrowserFragmentTag));

        // of eight, the log shows six, and all of them are browsed from the first one not shown
        for (int i = 1; i < 8; i++) {
            // Seven more uploads of the kept intent make eight pictures.
            upload(added);
        }
        assertEquals(6, ((AdapterView<?>) media(log, R.id.grid)).getCount());
        media(log, R.id.show_all_button).performClick();
        browser = fragment(log, LogDetailsActivity.mediaBrowserFragmentTag);
        // Grid positions 0 to 5 are shown, so the browser opens at index 6, the seventh picture.
        assertEquals(6, ((ViewPager) browser.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aSpotAddedFromTheAtlasIsFoundBySearch() throws Exception {
        Activity atlas = launch();
        // The first add click starts the login form; once logged in, the add item is clicked
        // again.
        shadowOf(atlas).clickMenuItem(R.id.action_add);
        logIn(shadowOf(atlas).getNextStartedActivity());
        shadowOf(atlas).clickMenuItem(R.id.action_add);
        ((GoogleMap.OnMapLongClickListener) fragment(atlas, SpotMapFragment.class)).onMapLongClick(new LatLng(47.5, -3.1));
        // The long click on the map has started the add-spot wizard, which is opened from the
        // atlas's next intent.
        Activity wizard = start(shadowOf(atlas).getNextStartedActivity()).get();
        ((FloatingLabelEditText) wizard.findViewById(R.id.spot_name)).setInputWidgetText("Quiberon Port Blanc");
        chooseCountry(wizard, "France");
        // Six clicks on next carry the wizard to its end, after which it finishes.
        for (int step = 0; step < 6; step++) {
            wizard.findViewById(R.id.next_button).performClick();
        }
        assertTrue(waitFor(wizard::isFinishing, 5000));
        assertEquals("Thank you! Quiberon Port Blanc has been added to the atlas", ShadowToast.getTextOfLatestToast());

        Activity again = launch();
        ((SearchView) shadowOf(again).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("Port Blanc", true);
        // A fresh launcher submits the query from its search view, and the result list is polled
        // for the new spot.
        assertTrue(waitFor(() -> texts(again).contains("Quiberon Port Blanc"), 5000));
    }

    @Test
    public void theWizardStaysOnAStepLeftInvalidAndShowsWhyThenKeepsWhatIsPicked() throws Exception {
        // The wizard is reached through the login form; logIn returns the intent the form starts
        // next.
        Activity wizard = start(logIn(LoginActivity.newIntentWithNext(app, AddSpotActivity.newIntent(app, null)))).get();
        ViewPager pager = (ViewPager) wizard.findViewById(R.id.view_pager);
        View next = wizard.findViewById(R.id.next_button);
        next.performClick();
        // Next with no name shows the missing-name error.
        assertTrue(shows(wizard, R.string.error_missing_spot_name));
        ((FloatingLabelEditText) wizard.findViewById(R.id.spot_name)).setInputWidgetText("Nowhere");
        chooseCountry(wizard, "Spain");
        next.performClick();
        assertTrue(shows(wizard, R.string.error_missing_spot_location));
        // With a name and a country but no location, the pager stays on the first step.
        assertEquals(0, pager.getCurrentItem());

        ((LocationPickerFragment) fragment(wizard, LocationPickerFragment.class)).onMapClick(new LatLng(43.4, -3.8));
        // A map click on the location picker supplies the location, so next now moves to step 1.
        next.performClick();
        assertEquals(1, pager.getCurrentItem());

        // the wave powers picked are those ticked when the list is opened again
        View power = wizard.findViewById(R.string.property_spot_wave_power);
        ListView choices = choices(wizard, power);
        // Items 0 and 2 are ticked and item 1 is left alone before the dialog is confirmed.
        choices.performItemClick(null, 0, 0);
        choices.performItemClick(null, 2, 0);
        ((AlertDialog) ((DialogFragment) fragment(wizard, "ItemPicker")).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(200);
        choices = choices(wizard, power);
        assertEquals("[true, false, true]", Arrays.toString(new boolean[] {choices.isItemChecked(0), choices.isItemChecked(1), choices.isItemChecked(2)}));
    }

    /* helpers */

    boolean shows(Activity screen, int text) throws Exception {
        // Polls with waitFor until the string resource's text is on screen, returning false if the
        // wait runs out.
        return waitFor(() -> texts(screen).contains(app.getString(text)), 5000);
    }

    static void chooseCountry(Activity wizard, String country) throws Exception {
        wizard.findViewById(R.id.spot_country).performClick();
        // The country field starts a chooser screen, which the test starts itself and whose result
        // it feeds back to the wizard as RESULT_OK.
        Intent chooser = shadowOf(wizard).getNextStartedActivity();
        Activity explorer = start(chooser).get();
        pick(explorer, country);
        shadowOf(wizard).receiveResult(chooser, Activity.RESULT_OK, shadowOf(explorer).getResultIntent());
    }

    static ActivityController<?> openLog(Intent myLogs) throws Exception {
        // The returned controller lets addPicture drive the log screen's lifecycle.
        return start(pick(start(myLogs).get(), "Barrels at Supertubos"));
    }

    static View media(Activity screen, int id) {
        // Searching inside the media container keeps ids such as action_button from matching the
        // same id elsewhere on the screen.
        return screen.findViewById(R.id.media_container).findViewById(id);
    }

    /** clicks the picker: the list of its dialog */
    static ListView choices(Activity screen, View picker) throws Exception {
        // Each call clicks the picker again, so a second call shows the ticks saved by the first
        // confirm.
        picker.performClick();
        settle(200);
        return ((AlertDialog) ((DialogFragment) fragment(screen, "ItemPicker")).getDialog()).getListView();
    }

    static View button(Fragment dialog) {
        // The positive button is a view with its own id inside the dialog's layout, not the
        // AlertDialog button.
        return ((DialogFragment) dialog).getDialog().findViewById(R.id.dialog_positive_button);
    }

    /**
     * add button, chooser answered with the picture (null: the camera's shot), the screen recreated
     * meanwhile or not, confirm dialog's yes: the upload's intent
     */
    Intent addPicture(ActivityController<?> screen, File picture, boolean recreated) throws Exception {
        media(screen.get(), R.id.action_button).performClick();
        Intent chooser = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser covers the screen, so the screen is paused and stopped before the answer
        // arrives, as on a device.
        screen.pause().stop();
        if (recreated) {
            // recreate replaces the activity, so the result below goes to the instance that
            // restart returns, not the old one.
            screen.recreate();
        }
        // A result without data stands for the camera's shot, whose file the app named itself.
        shadowOf(screen.restart().get()).receiveResult(chooser, Activity.RESULT_OK, picture == null ? null : new Intent().setData(Uri.fromFile(picture)));
        screen.resume();
        settle(200);
        // The yes button of the add media dialog starts the upload service.
        button(fragment(screen.get(), "AddMediaDialog")).performClick();
        settle(700);
        // The service intent is read from the application, where the shadow records started
        // services.
        return shadowOf(app).getNextStartedService();
    }

    /** runs the upload; the progress it showed while waiting */
    String upload(Intent intent) throws Exception {
        ServiceController<AddSpotPhotoService> service = org.robolectric.Robolectric.buildService(AddSpotPhotoService.class, intent).create();
        // The service's worker looper is read from its private field so the queued work can be
        // held back.
        Looper worker = ReflectionHelpers.getField(service.get(), "mServiceLooper");
        // Paused, the worker leaves the started command queued, so the progress notification
        // posted on start can be read before the upload runs.
        shadowOf(worker).pause();
        service.startCommand(0, 1);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        Notification progress = shadowOf(notifications).getNotification(38448);
        // Unpaused, the upload runs; an empty notification list marks its end.
        shadowOf(worker).unPause();
        assertTrue(waitFor(() -> shadowOf(notifications).size() == 0, 10000));
        settle(300);
        // Each upload builds and destroys its own service instance.
        service.destroy();
        return progress.extras.getString(Notification.EXTRA_TEXT);
    }

    static Intent logIn(Intent login) throws Exception {
        LoginActivity screen = Screens.logIn(login, "surfer", "wave123");
        // The login screen finishes once login succeeds; the intent it then starts is what the
        // caller opens.
        assertTrue(waitFor(screen::isFinishing, 15000));
        return shadowOf(screen).getNextStartedActivity();
    }

    File picture() throws Exception {
        // Each call overwrites the same cache file with a 64 by 48 black RGB JPEG.
        File file = new File(app.getCacheDir(), "wave.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", file);
        return file;
    }
}
