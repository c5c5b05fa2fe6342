/*
 * Robolectric tests of the log recorder cover choosing the spot from a simulated GPS fix, timing a
 * session, stopping into the log editor, resuming after a restart, asking before a discard, and
 * the premium and login gates. Time is moved with Joda's DateTimeUtils offset, and clockBack
 * resets it after each test. fix() feeds locations through the shadow LocationManager. The
 * recorder's dialogs sit in the child fragment manager of its main LogRecorderFragment, where
 * answer() finds them by tag and presses a button by its label.
 */
package com.torbera;

import static com.torbera.fragment.logrecorder.LogRecorderFragment.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import com.torbera.activity.LogDetailsActivity;
import com.torbera.activity.LogRecorderActivity;
import com.torbera.activity.LoginActivity;
import com.torbera.activity.SpotChooserActivity;
import com.torbera.api.model.log.Log;
import com.torbera.fragment.logrecorder.LogRecorderFragment;
import com.torbera.wannasurf.R;

import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDateTime;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(AppTestRunner.class)
public class RecorderTest {

    /**
     * The spot name that a fix near Hossegor must bring up.
     */
    static final String HOSSEGOR = "Hossegor La Gravière";

    final Context app = RuntimeEnvironment.getApplication();
    final LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Opens the recorder directly, without going through the atlas.
     */
    final Intent toRecorder = LogRecorderActivity.createIntent(app);

    @After
    public void clockBack() {
        DateTimeUtils.setCurrentMillisSystem();
    }

    @Test
    public void recordsASessionAndOpensItsLogInTheEditor() throws Exception {
        LogRecorderActivity recorder = atHossegor().get();
        // Taken before the start press, so it can be compared with the log's start at whole
        // seconds.
        LocalDateTime start = LocalDateTime.now();
        recorder.findViewById(R.id.main_button).performClick();
        // 47 * 60000 + 5000 = 2825000 ms, which is 47 minutes and 5 seconds, shown as "47:05".
        DateTimeUtils.setCurrentMillisOffset(47 * 60000L + 5000);
        Screens.settle(300);
        assertEquals("47:05", ((TextView) recorder.findViewById(R.id.timer)).getText().toString());

        recorder.findViewById(R.id.main_button).performClick();
        // The second press asks first, and Stop ends the session.
        answer(recorder, STOP_RECORDING_TAG, "Stop");
        Intent editor = started(recorder);
        assertEquals(LogDetailsActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getBooleanExtra("com.torbera.EnableEditMode", false));
        Log log = editor.getParcelableExtra("com.torbera.Log");
        // A positive id shows that the log was saved before the editor opened.
        assertTrue(log.getId() > 0);
        assertEquals(HOSSEGOR, log.getSpot().getName());
        assertEquals(start.withMillisOfSecond(0), log.getStartTimestamp());
        // The duration is in whole minutes, so 47:05 gives 47.
        assertEquals(Integer.valueOf(47), log.getData().getDuration());
        assertTrue(recorder.isFinishing());
    }

    @Test
    public void withoutAFixOrASpotNearbyNothingStartsUntilOneIsChosen() throws Exception {
        ActivityController<LogRecorderActivity> controller = loginAndOpenRecorder();
        LogRecorderActivity recorder = controller.get();
        recorder.findViewById(R.id.main_button).performClick();
        // Without a fix there is no spot, so the press starts nothing.
        assertFalse(recording(recorder));
        fix(44.5, -3.0); // at sea
        Screens.settle(1000);
        // A fix far from any spot shows the no-spot label, and a press still starts nothing.
        assertTrue(Screens.texts(recorder).contains(app.getString(R.string.recorder_no_spot_found_label)));
        recorder.findViewById(R.id.main_button).performClick();
        assertFalse(recording(recorder));

        recorder.findViewById(R.id.log_spot).performClick();
        Intent choose = shadowOf(recorder).getNextStartedActivity();
        SpotChooserActivity chooser = Screens.open(SpotChooserActivity.class, choose);
        ((SearchView) shadowOf(chooser).getOptionsMenu().findItem(R.id.action_search).getActionView()).setQuery("Mundaka", true);
        Screens.pick(chooser, "Mundaka");
        // Hands the chooser's result back to the recorder as the answer to its request.
        shadowOf(recorder).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        LogRecorderActivity turned = controller.recreate().get(); // the chosen spot outlives a turn
        Screens.settle(1000);
        assertTrue(Screens.texts(turned).contains("Mundaka"));
        turned.findViewById(R.id.main_button).performClick();
        assertTrue(recording(turned));
    }

    @Test
    public void withGpsOffItAsksToTurnItOn() throws Exception {
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        LogRecorderActivity recorder = loginAndOpenRecorder().get();
        // With GPS off, the recorder asks at once, and Settings opens the location settings.
        answer(recorder, REQUEST_GPS_TAG, "Settings");
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(recorder).getNextStartedActivity().getAction());
    }

    @Test
    public void anInterruptedRecordingResumesAfterARestart() throws Exception {
        ActivityController<LogRecorderActivity> first = atHossegor();
        first.get().findViewById(R.id.main_button).performClick();
        // Destroys the activity while it is recording.
        first.pause().stop().destroy();

        // Twelve minutes later, the resumed timer must read "12:" followed by the seconds.
        DateTimeUtils.setCurrentMillisOffset(12 * 60000L);
        LogRecorderActivity recorder = Screens.open(LogRecorderActivity.class, toRecorder);
        answer(recorder, RESUME_RECORDING_TAG, "Resume");
        Screens.settle(1000);
        assertTrue(recording(recorder));
        assertTrue(((TextView) recorder.findViewById(R.id.timer)).getText().toString().startsWith("12:"));
        assertTrue(Screens.texts(recorder).contains(HOSSEGOR));
    }

    @Test
    public void backOrHomeWhileRecordingAsksBeforeDiscarding() throws Exception {
        LogRecorderActivity recorder = atHossegor().get();
        recorder.findViewById(R.id.main_button).performClick();

        // The up button asks just as Back does.
        shadowOf(recorder).clickMenuItem(android.R.id.home);
        answer(recorder, CANCEL_RECORDING_TAG, "Keep recording");
        assertTrue(recording(recorder));
        assertFalse(recorder.isFinishing());

        recorder.onBackPressed();
        answer(recorder, CANCEL_RECORDING_TAG, "Discard");
        assertTrue(recorder.isFinishing());
        LogRecorderActivity again = Screens.open(LogRecorderActivity.class, toRecorder);
        Screens.settle(300);
        // After Discard, reopening offers no resume, so the recording was not kept.
        assertNull(fragment(again).getChildFragmentManager().findFragmentByTag(RESUME_RECORDING_TAG));
    }

    @Test
    public void recordingNeedsPremiumAndALogin() throws Exception {
        FragmentActivity atlas = (FragmentActivity) Screens.launch();
        atlas.findViewById(R.id.app_menu_record_log).performClick();
        Screens.settle(300);
        // Without premium, the record entry offers the purchase and starts nothing.
        assertNotNull(atlas.getSupportFragmentManager().findFragmentByTag("WannaActivity.PurchaseDialog"));
        assertNull(shadowOf(atlas).getNextStartedActivity());
        // Opened directly without a login, the recorder finishes at once.
        assertTrue(Screens.open(LogRecorderActivity.class, toRecorder).isFinishing());
    }

    /** Logs in as surfer on the login screen, which goes on to the recorder. */
    ActivityController<LogRecorderActivity> loginAndOpenRecorder() throws Exception {
        // The login screen gets the recorder intent as its next intent, and started() waits for
        // it.
        Activity login = Screens.logIn(LoginActivity.newIntentWithNext(app, toRecorder), "surfer", "wave123");
        // setup() drives the recorder through create, start and resume.
        ActivityController<LogRecorderActivity> recorder = Robolectric.buildActivity(LogRecorderActivity.class, started(login)).setup();
        Screens.settle(300);
        return recorder;
    }

    /** The recorder, once a GPS fix near Hossegor has chosen the spot. */
    ActivityController<LogRecorderActivity> atHossegor() throws Exception {
        ActivityController<LogRecorderActivity> recorder = loginAndOpenRecorder();
        // A fix at 43.67, -1.44 must bring up the Hossegor spot.
        fix(43.67, -1.44);
        assertTrue(Screens.waitFor(() -> Screens.texts(recorder.get()).contains(HOSSEGOR), 30000));
        return recorder;
    }

    void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Feeds the fix to the listeners of the shadow LocationManager as a GPS location.
        shadowOf(gps).simulateLocation(location);
    }

    static LogRecorderFragment fragment(LogRecorderActivity recorder) {
        return (LogRecorderFragment) recorder.getSupportFragmentManager().findFragmentByTag(LogRecorderActivity.mainFragmentTag);
    }

    static boolean recording(LogRecorderActivity recorder) {
        return fragment(recorder).recording;
    }

    static Intent started(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda store the intent, because a lambda can only capture
        // effectively final locals.
        Intent[] next = new Intent[1];
        assertTrue(Screens.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 30000));
        return next[0];
    }

    /** Presses the button that reads the label in the recorder's dialog of that tag. */
    static void answer(LogRecorderActivity recorder, String tag, String label) throws InterruptedException {
        Screens.settle(200);
        // The dialogs live in the main fragment's child manager, not in the activity's.
        DialogFragment dialog = (DialogFragment) fragment(recorder).getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        // Tries the positive button and then the negative one, and presses the first one that is
        // visible and whose text equals the label.
        for (int id : new int[] {R.id.dialog_positive_button, R.id.dialog_negative_button}) {
            TextView button = (TextView) dialog.getView().findViewById(id);
            if (button.getVisibility() == View.VISIBLE && label.contentEquals(button.getText())) {
                button.performClick();
                Screens.settle(200);
                return;
            }
        }
        // Reached when neither visible button reads the label.
        throw new AssertionError("no button " + label);
    }
}
