/*
 * Robolectric tests of the log book and trip screens, driven as a user would drive them. signedIn
 * launches the atlas, passes the login form and returns the intent of the chosen menu screen. The
 * static helpers click menu items, fill editor fragments found by tag, set dates and times through
 * their dialogs, feed choosers' results back and answer confirm dialogs. The static atlas field is
 * set by each sign-in and read by later steps, so a test must sign in before it uses atlas. After
 * each test the paid flag goes back to false and the default time zone is restored.
 */
package com.torbera;

import static org.junit.Assert.*;
import static com.torbera.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.*;
import android.widget.*;

import java.util.*;

import org.joda.time.DateTimeZone;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.torbera.activity.*;
import com.torbera.api.model.log.TripOverview;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.wannasurf.R;

/** Log book and trips; the editors are used behind the purchase check. */
@RunWith(AppTestRunner.class)
public class LogbookTest {

    /**
     * Captured once when the class loads, before any test changes the default, so restore can put
     * the starting zone back.
     */
    static final TimeZone HOME = TimeZone.getDefault();
    static Activity atlas;
    /**
     * LOG and TRIP are the tags that type and choose use to find the editor fragments; the rest
     * are item titles the tests look for in the lists.
     */
    static final String LOG = LogDetailsActivity.editFragmentTag, TRIP = TripDetailsActivity.EDIT_FRAGMENT_TAG,
            BARRELS = "Barrels at Supertubos", EVENING = "Evening at La Gravière", PORTUGAL = "Portugal 2014";

    @After
    public void restore() {
        Screens.paid(false);
        zone(HOME.getID());
    }

    @Test
    public void myLogs() throws Exception {
        Activity logs = logs();
        assertTrue(shows(logs, EVENING, BARRELS) && !shows(logs, "Anchor Point lines"));
        menu(logs, R.id.action_add);  // unpaid: only the tease
        assertNotNull(fragment(logs, "WannaActivity.PremiumTeaseDialog"));
        // The intent returned by pick carries the picked log under this key.
        assertNotNull(pick(logs, BARRELS).getParcelableExtra("com.torbera.Log"));
    }

    @Test
    public void viewAndShareALog() throws Exception {
        Activity log = open(pick(logs(), BARRELS));
        assertTrue(shows(log, "Supertubos", "3 May 2014, 07:15", "120 min", "1 to 1.5 m", "Sunny", "Pictures"));
        assertEquals(5f, ((RatingBar) log.findViewById(R.id.rating)).getRating(), 0f);
        assertNotNull(fragment(log, MiniMapFragment.class));
        // The search is scoped to the spot name row because the same action_button id also sits in
        // the log screen's media section.
        log.findViewById(R.id.spot_name).findViewById(R.id.action_button).performClick();
        assertNotNull(next(log).getParcelableExtra("com.torbera.Spot"));
        // The share text joins a fixed prefix, the log title and a link to that log.
        assertEquals("Logged with Surf Atlas: " + BARRELS + " https://www.example.org/logbook/log?id=1", shared(log));
    }

    @Test
    public void addALogFromASpot() throws Exception {
        Activity logs = logs();
        Screens.paid(true);
        // atlas was set by the sign-in inside logs(), so the spot is opened from that same
        // launcher while the log list stays behind it.
        Activity spot = open(pick(atlas, "Anchor Point"));
        shadowOf(spot).clickMenuItem(R.id.action_add_log);
        Activity add = open(next(spot));
        assertTrue(shows(add, "Anchor Point"));
        type(add, LOG, R.id.log_title, "Dawn patrol");
        set(add, R.id.log_date, 2015, 2, 7);
        set(add, R.id.log_start_time, 6, 0, 0);
        set(add, R.id.log_end_time, 7, 30, 0);
        choose(add, R.id.log_spot, "Safi");
        choose(add, R.id.log_trip, PORTUGAL);
        save(add);
        // The month argument 2 is zero-based, so the log date is 7 March 2015, and the list row
        // pairs it with the spot chosen last, Safi.
        assertTrue(add.isFinishing() && shows(logs, "Safi – 7 Mar 2015"));
    }

    @Test
    public void editLeaveAndDeleteALog() throws Exception {
        Activity logs = logs(), log = open(edit(logs, BARRELS));
        type(log, LOG, R.id.log_title, "Discarded");
        // Leaving with an unsaved title asks for confirmation; the negative answer drops the typed
        // title and closes the editor, so sharing still uses the old one.
        log.onBackPressed();
        answer(log, "ConfirmCancelEdit", R.id.dialog_negative_button);
        assertTrue(fragment(log, LOG) == null && shared(log).contains(BARRELS));
        log = open(edit(logs, BARRELS));
        type(log, LOG, R.id.log_title, "Tubes");
        save(log);
        // The new title must reach both the log screen and the list behind it.
        assertTrue(fragment(log, LOG) == null && shows(log, "Tubes") && shows(logs, "Tubes"));
        log = open(edit(logs, "Tubes"));  // deleted once confirmed
        menu(log, R.id.action_delete);
        answer(log, "ConfirmDelete", R.id.dialog_negative_button);
        // Refusing the deletion keeps the log screen open.
        assertFalse(log.isFinishing());
        menu(log, R.id.action_delete);
        answer(log, "ConfirmDelete", R.id.dialog_positive_button);
        assertTrue(log.isFinishing() && !shows(logs, "Tubes"));
    }

    /** Turned while editing, the screen keeps its one editor; a log that had no description shows the saved one. */
    @Test
    public void editAcrossATurn() throws Exception {
        // start hands back the controller, so the screen is recreated before anything is typed
        // into the editor found by tag.
        Activity log = start(edit(logs(), EVENING)).recreate().get();
        type(log, LOG, R.id.log_description, "Glassy");
        save(log);
        assertTrue(fragment(log, LOG) == null && shows(log, EVENING, "Glassy"));
    }

    @Test
    public void myTripsAndTheTripChooser() throws Exception {
        Activity trips = trips(), chooser = open(MyTripsActivity.createChooserIntent(trips));
        assertNotNull(pick(trips, PORTUGAL).getParcelableExtra("com.torbera.Trip"));
        pick(chooser, PORTUGAL);
        // The chooser returns the picked trip as its result, and the Portugal trip has id 1.
        assertEquals(1, ((TripOverview) shadowOf(chooser).getResultIntent().getParcelableExtra("ChosenItem")).getId());
    }

    @Test
    public void viewAndShareATrip() throws Exception {
        Activity trip = open(pick(trips(), PORTUGAL));
        // The period view must be shown, not merely present in the layout.
        assertTrue(shows(trip, "Ten days around Peniche.", BARRELS) && trip.findViewById(R.id.trip_period).isShown());
        assertNotNull(fragment(trip, MiniMapFragment.class));
        assertEquals("Planned with Surf Atlas: " + PORTUGAL + " https://www.example.org/logbook/trip?id=1", shared(trip));
    }

    /** The lists' reply that comes while a turned screen has no activity yet is not lost; the list loads on the new one. */
    @Test
    public void listsLoadAcrossATurn() throws Exception {
        Intent logs = signedIn(R.id.app_menu_my_logs);
        // The same turn runs for the log list and the trip list; the trips intent uses atlas,
        // which signedIn has just set.
        for (Intent intent : new Intent[] {logs, MyTripsActivity.createIntent(atlas)}) {
            // The activity class is read from the intent, so one controller builder serves both
            // screens.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> before = Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume();
            Thread.sleep(1500);  // the reply waits in the main queue
            Bundle state = new Bundle();
            // The saved state and the retained object are taken as the framework takes them on a
            // configuration change, before the old activity is destroyed.
            Object retained = ((FragmentActivity) before.pause().stop().saveInstanceState(state).get()).onRetainNonConfigurationInstance();
            before.destroy();
            settle(500);  // and comes in now
            ActivityController<? extends Activity> after = Robolectric.buildActivity(type, intent);
            // The new activity receives the old one's retained object before create, as after a
            // real turn.
            shadowOf(after.get()).setLastNonConfigurationInstance(retained);
            after.create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
            // pick can find the first item only if the list was filled: EVENING for logs, PORTUGAL
            // for trips.
            pick(after.get(), intent == logs ? EVENING : PORTUGAL);
        }
    }

    /** A trip without a title is refused; a typed title outlives leaving the app and coming back. */
    @Test
    public void addEditAndDeleteATrip() throws Exception {
        Screens.paid(true);
        Activity trips = trips();
        menu(trips, R.id.action_add);
        // The empty editor opened by the add item is saved at once to reach the title check.
        save(trips);
        assertEquals("Please enter a title", ShadowToast.getTextOfLatestToast());
        type(trips, TRIP, R.id.trip_title, "Bali");
        set(trips, R.id.trip_start_date, 2015, 6, 1);
        set(trips, R.id.trip_end_date, 2015, 6, 20);
        // Month 6 is zero-based July, so the trip runs from 1 to 20 July 2015.
        save(trips);
        ActivityController<? extends Activity> screen = start(pick(trips, "Bali"));
        Activity trip = screen.get();
        menu(trip, R.id.action_edit);
        type(trip, TRIP, R.id.trip_title, "Bali 2015");
        // The save that follows must still store the title typed before the pause, stop, restart
        // and resume.
        screen.pause().stop().restart().resume();
        save(trip);
        assertTrue(shows(trip, "Bali 2015") && shows(trips, "Bali 2015"));
        // Delete is clicked from the editor, as it is for logs.
        menu(trip, R.id.action_edit);
        menu(trip, R.id.action_delete);
        answer(trip, "ConfirmDelete", R.id.dialog_positive_button);
        assertTrue(trip.isFinishing() && !shows(trips, "Bali 2015"));
    }

    /** The end time is start plus session length, past midnight too; an unchanged edit keeps it. */
    @Test
    public void endTimeFromSessionLength() throws Exception {
        Activity logs = logs();
        // First pass: Barrels starts at 07:15 and lasts 120 minutes, so the end reads 09:15; it is
        // then moved to 23:30 until 01:00, which is 90 minutes across midnight. Second pass: the
        // editor reopens showing 01:00, and saving it unchanged must keep 90 min.
        for (String end : new String[] {"09:15", "01:00"}) {
            Activity log = open(edit(logs, BARRELS));
            assertTrue(shows(log, end, "Epic"));
            if (end.equals("09:15")) {
                set(log, R.id.log_start_time, 23, 30, 0);
                set(log, R.id.log_end_time, 1, 0, 0);
            }
            save(log);
            assertTrue(shows(log, "90 min"));
        }
    }

    /** A log moved to another day ends on that day: 07:15 to 10:00 is 165 minutes. */
    @Test
    public void endTimeOnAnotherDay() throws Exception {
        // set takes a zero-based month, so 2014, 4, 4 is 4 May, one day after the log's original 3
        // May.
        Activity log = open(edit(logs(), BARRELS));
        set(log, R.id.log_date, 2014, 4, 4);
        set(log, R.id.log_end_time, 10, 0, 0);
        save(log);
        assertTrue(shows(log, "4 May 2014, 07:15", "165 min"));
    }

    /** The server keeps UTC: a log saved in Auckland reads back at the same instant in Los Angeles. */
    @Test
    public void timesInUtcAcrossTimeZones() throws Exception {
        zone("Pacific/Auckland");
        Activity logs = logs();
        // The log is saved unchanged while Auckland is the default zone.
        save(open(edit(logs, EVENING)));
        zone("America/Los_Angeles");
        // A fresh list screen is opened so the log is loaded again under the Los Angeles zone.
        assertTrue(shows(open(pick(open(MyLogsActivity.newIntent(logs)), EVENING)), "20 August 2014, 11:30"));
    }

    /**
     * Both the JDK and Joda-Time defaults are set, so code that formats with either library sees
     * the same zone.
     */
    static void zone(String id) {
        TimeZone.setDefault(TimeZone.getTimeZone(id));
        DateTimeZone.setDefault(DateTimeZone.forID(id));
    }

    static Activity open(Intent intent) throws Exception {
        return start(intent).get();
    }

    static Activity logs() throws Exception {
        return signIn(R.id.app_menu_my_logs);
    }

    static Activity trips() throws Exception {
        return signIn(R.id.app_menu_my_trips);
    }

    /**
     * The shadow hands out each started intent once, so a second call returns the activity started
     * after it.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** Logged out, the launcher's app menu item leads through the login form to its screen. */
    static Activity signIn(int item) throws Exception {
        return open(signedIn(item));
    }

    /** The intent of that screen, once the login form is through. */
    static Intent signedIn(int item) throws Exception {
        // Kept in the static field so later steps of the same test can open screens from this
        // launcher.
        atlas = launch();
        atlas.findViewById(item).performClick();
        // The menu item starts the login form first; its intent is taken from the launcher.
        Activity login = logIn(next(atlas), "surfer", "wave123");
        // The wait lets the login reply arrive before the login screen's next intent is read.
        settle(2000);
        return next(login);
    }

    static Intent edit(Activity logs, String title) throws Exception {
        // The log carried by the list item's intent is handed to the editor intent.
        return LogDetailsActivity.newEditIntent(logs, pick(logs, title).getParcelableExtra("com.torbera.Log"));
    }

    /**
     * Every text must be on screen; order and extra texts do not matter.
     */
    static boolean shows(Activity a, String... texts) {
        return texts(a).containsAll(Arrays.asList(texts));
    }

    static void menu(Activity a, int item) throws Exception {
        shadowOf(a).clickMenuItem(item);
        // Menu actions may finish asynchronously, so the helper settles before the test checks
        // anything.
        settle(1500);
    }

    static void save(Activity a) throws Exception {
        // Saving goes through the home item of whichever screen holds the editor, the trip list
        // included.
        menu(a, android.R.id.home);
    }

    /**
     * The editor fragment is found by its tag, then the field inside its view.
     */
    static void type(Activity a, String editor, int field, String text) {
        ((FloatingLabelEditText) fragment(a, editor).getView().findViewById(field)).setInputWidgetText(text);
    }

    /** A date (x, y 0-11, z) or a time (x:y). */
    static void set(Activity a, int field, int x, int y, int z) throws Exception {
        // The click opens a picker dialog, which is read back as the latest dialog once it has
        // been shown.
        a.findViewById(field).performClick();
        settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // set(add, R.id.log_date, 2015, 2, 7) sets 7 March 2015; set(add, R.id.log_start_time, 6,
        // 0, 0) sets 06:00, and z is not used for times.
        if (dialog instanceof DatePickerDialog) {
            ((DatePickerDialog) dialog).updateDate(x, y, z);
        } else {
            ((TimePickerDialog) dialog).updateTime(x, y);
        }
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(200);
    }

    /**
     * Only fields of the log editor can be chosen this way.
     */
    static void choose(Activity a, int field, String name) throws Exception {
        fragment(a, LOG).getView().findViewById(field).performClick();
        Intent intent = next(a);
        Activity chooser = open(intent);
        pick(chooser, name);
        // The chooser runs as a separate activity, so its result code and intent are delivered
        // back to the editor screen by hand.
        shadowOf(a).receiveResult(intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(shows(a, name));
    }

    static void answer(Activity a, String dialog, int button) throws Exception {
        // The wait lets the dialog fragment be attached before it is looked up by tag.
        settle(300);
        fragment(a, dialog).getView().findViewById(button).performClick();
        settle(1500);
    }

    static String shared(Activity a) {
        shadowOf(a).clickMenuItem(R.id.action_share);
        // The share item starts a chooser; the text is in the share intent wrapped inside it.
        return ((Intent) next(a).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }
}
