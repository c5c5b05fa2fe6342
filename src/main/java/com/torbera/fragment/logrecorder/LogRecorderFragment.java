/*
 * Runs one log-recording session. The user gets a nearby spot or picks one, starts a timer with
 * the main button, and stops it to send the log to the account service. Location events trigger a
 * spot search, and its callback selects the closest spot and updates the mini-map and the hint.
 * While recording, onPause saves the start time and the last location to RecorderDataManager's
 * preferences, and onActivityCreated offers to resume when it finds them. Dialog answers and
 * location updates come back as bus events that BusSubscriber handles only between onResume and
 * onPause.
 */
package com.torbera.fragment.logrecorder;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.common.collect.Lists;
import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.squareup.otto.Subscribe;
import com.torbera.activity.SpotChooserActivity;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.AddLogResponse;
import com.torbera.api.service.spot.SearchByGpsResponse;
import com.torbera.api.service.spot.SpotService;
import com.torbera.event.OnDialogButtonClickedEvent;
import com.torbera.event.OnLocationUpdatedEvent;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.fragment.dialog.AlertDialogFragment;
import com.torbera.fragment.logbook.LogDetailsFragment;
import com.torbera.util.AnimUtils;
import com.torbera.util.LocationHelper;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.CircleButton;
import com.torbera.widget.floatinglabel.SpotItemPrinter;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

import javax.inject.Inject;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.joda.time.Period;
import org.joda.time.format.PeriodFormatter;
import org.joda.time.format.PeriodFormatterBuilder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * This fragment is the overlay of the log recording process
 * Logic here is very simple as the GPS work is done by a LocationHelper
 */

public class LogRecorderFragment extends WannaFragment {


    /**
     * No arguments bundle is set here, so getArguments() is null when Dart.inject runs in
     * onCreateView.
     */
    public static LogRecorderFragment newInstance() {
        return new LogRecorderFragment();
    }

    //  ==============================================
    //  Constants
    //  ==============================================

    public static final String MINI_MAP_TAG= LogDetailsFragment.class.getName() + ".MiniMapFragment";

    /**
     * Each tag names a child dialog. BusSubscriber compares a clicked dialog's tag with these
     * values to decide which answer it is handling, and onResume looks up the resume dialog by its
     * tag.
     */
    public static final String REQUEST_GPS_TAG = LogRecorderFragment.class.getSimpleName() + "RequestGPS";
    public static final String RESUME_RECORDING_TAG = LogRecorderFragment.class.getSimpleName() + "ResumeRecording";
    public static final String CANCEL_RECORDING_TAG = LogRecorderFragment.class.getSimpleName() + "CancelRecording";
    public static final String STOP_RECORDING_TAG = LogRecorderFragment.class.getSimpleName() + "StopRecording";


    //  ==============================================
    //  Injected members
    //  ==============================================

    /**
     * The spot on which this log was recorded, might be null
     */
    FloatingLabelItemChooser<SpotOverview> spot;

    TextView mainHint;

    TextView timer;

    CircleButton mainButton;


    //  ==============================================
    //  API services
    //  ==============================================

    @Inject
    AccountService accountService;

    @Inject
    SpotService spotService;


    //  ==============================================
    //  UI Helpers
    //  ==============================================

    private Object busSubscriber = new BusSubscriber(this);



    //  ==============================================
    //  Data members
    //  ==============================================

    Location location;

    /**
     * Rebuilt on every onActivityCreated and replaced by the server's copy after a successful
     * submit. Only its spot is carried through the saved state.
     */
    Log log;

    RecorderDataManager dataManager;
    LocationHelper locationHelper;
    /**
     * True from startRecording until a successful submit or a cancel. onActivityCreated always
     * resets it, so an interrupted recording continues only through the resume dialog.
     */
    public boolean recording;



    //  ==============================================
    //  UI Helpers
    //  ==============================================

    MiniMapFragment miniMap;




    //  ==============================================
    //  Lifecycle
    //  ==============================================


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retain the fragment across activity re-creation
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_log_recorder, container, false);
        // Fills spot, mainHint, timer and mainButton and wires the main button click.
        // onActivityCreated and every later UI method rely on these fields being set.
        ButterKnife.inject(this, v);
        Dart.inject(this, getArguments());

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        locationHelper = new LocationHelper(getActivity(), activityEventBus);
        dataManager = new RecorderDataManager(getActivity());                   // Persists the recording state

        log = new Log();
        log.setId(-1);                                  // => new log is an invalid ID
        log.setStartDate(LocalDate.now());
        log.setStartTime(LocalTime.now());
        // Start and end begin as the creation moment. The recording timestamps are set separately
        // when recording starts or is resumed.
        log.setEndTime(LocalTime.now());

        if (savedInstanceState != null) {
            // This reads a SpotOverview from the "log" key, and onSaveInstanceState writes the
            // log's spot under that same key. The two sides must agree on the type if either
            // changes.
            log.setSpot(savedInstanceState.<SpotOverview>getParcelable("log"));
        }


        // Dropping any earlier location means the first acquireLocation call looks for a fresh fix
        // instead of reusing an old one.
        location = null;
        SharedPreferences sp = dataManager.getPreferences();

        // Check whether a previous recording was interrupted
        if (sp.getBoolean("isRecording", false)) {
            // Only prompts here. BusSubscriber handles the answer under RESUME_RECORDING_TAG, and
            // onResume holds back acquireLocation while this dialog is added, so the user's choice
            // comes first.
            new AlertDialogFragment.Builder(getActivity())
                .setMessage(R.string.recorder_resume_recording_message)
                .setPositiveButton(R.string.recorder_resume_recording_positive)
                .setNegativeButton(R.string.recorder_resume_recording_negative)
                .show(getChildFragmentManager(), RESUME_RECORDING_TAG);
        }


        // Always starts idle. A resumed session sets it again through startRecording.
        recording = false;

        spot.setLabelText(R.string.recorder_nearest_spot_label);
        spot.setItemPrinter(new SpotItemPrinter());
        // Tapping the chooser opens SpotChooserActivity with request code 5234, which
        // onActivityResult matches.
        spot.setWidgetListener(new SpotChooserListener(this));



        // recording was just set to false, so this hides the timer and shows the mini-map at full
        // opacity.
        timer.setVisibility(recording ? View.VISIBLE : View.GONE);
        if (miniMap != null && miniMap.getView() != null)
            miniMap.getView().setAlpha(recording ? 0.5f : 1.0f);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("log", log.getSpot());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Wire-up the MiniMapFragment that displays the current spot
        miniMap = (MiniMapFragment)getChildFragmentManager().findFragmentByTag(MINI_MAP_TAG);
        // The mini-map is found by MINI_MAP_TAG in the child fragment manager, so it is created
        // and added only when no fragment with that tag is present.
        if (miniMap == null) {
            miniMap = MiniMapFragment.newInstance();

            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(R.id.parallax_header, miniMap, MINI_MAP_TAG);
            // commit runs asynchronously, so miniMap.getView() can still be null right after
            // adding. The null check below allows for that.
            ft.commit();
        }

        if (miniMap != null && miniMap.getView() != null)
            miniMap.getView().setAlpha(recording ? 0.5f : 1.0f);


        refreshSpotViews();
        // Registering here and unregistering in onPause means dialog and location events are
        // handled only while the fragment is resumed.
        registerAll(busSubscriber);

        Fragment f = getChildFragmentManager().findFragmentByTag(RESUME_RECORDING_TAG);
        // While the resume dialog is showing, location work waits. That dialog's handler calls
        // acquireLocation once the user answers.
        if (f == null || (!f.isAdded()))
            acquireLocation();

        // Restarts the timer loop that onPause removed, when a recording was already in progress.
        if (recording) {
            timer.setVisibility(View.VISIBLE);
            handler.post(elapsedTimeUpdater);
        }
    }

    @Override
    public void onPause() {
        // The keys written here are the same ones the resume branch of BusSubscriber reads back.
        // Latitude and longitude are stored as float, which keeps about seven significant digits.
        if (recording) {
            // Save data if user is currently recording
            SharedPreferences.Editor editor = dataManager.getPreferences().edit();
            editor.putBoolean("isRecording", true)
                .putString("start", RecorderDataManager.TIMESTAMP_FORMATTER.print(log.getStartTimestamp()));

            if (location != null) {
                editor.putBoolean("hasLocation", true)
                        .putFloat("loc.latitude", (float)location.getLatitude())
                        .putFloat("loc.longitude", (float)location.getLongitude())
                        .putString("loc.provider", location.getProvider());

            } else {
                editor.putBoolean("hasLocation", false);
            }

            // commit writes synchronously, so the state is saved before the fragment leaves the
            // foreground.
            editor.commit();
        }

        // Stops the 100 ms timer loop. onResume posts it again if recording is still true.
        handler.removeCallbacks(elapsedTimeUpdater);
        unregisterAll(busSubscriber);
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or failed pick leaves the current spot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5234:
                    SpotOverview selectedSpot = data.getParcelableExtra("ChosenItem");
                    spot.setSelectedItem(selectedSpot);
                    // The chooser's result can be null, and then the label below switches to the
                    // no-spot text.
                    log.setSpot(selectedSpot);

                    if (log.getSpot() != null) {
                        spot.setLabelText(R.string.recorder_nearest_spot_label);

                    } else {
                        spot.setLabelText(R.string.recorder_no_spot_found_label);
                    }

                    break;
            }
        }
    }


    //  ==============================================
    //  UI
    //  ==============================================

    public final void onMainbuttonClicked() {
        // A tap while recording only asks for confirmation. The stop itself happens in
        // BusSubscriber when the positive button is pressed.
        if (recording) {
            new AlertDialogFragment.Builder(getActivity())
                .setMessage(R.string.recorder_stop_recording_message)
                .setPositiveButton(R.string.recorder_stop_recording_positive)
                .setNegativeButton(R.string.recorder_stop_recording_negative)
                .show(getChildFragmentManager(), STOP_RECORDING_TAG);

        } else {
            // Recording cannot start without a spot, whether it was found nearby or chosen by
            // hand.
            if (log.getSpot() == null) {
                Crouton.showText(getActivity(), R.string.error_log_empty_spot, Style.ALERT, (ViewGroup)getView());

            } else {
                // Both timestamps start out equal. submitLog overwrites the end with the time of
                // submission.
                log.setStartTimestamp(LocalDateTime.now());
                log.setEndTimestamp(LocalDateTime.now());
                startRecording();
            }
        }
    }



    /**
     * Each callback holds this fragment. They are static nested classes that reach into its
     * package-private fields.
     */
    Callback<AddLogResponse> addLogCallback = new AddLogCallback(this);


    /**
     * Does nothing when log is null and shows an alert when the log has no spot. Otherwise it
     * stamps the end time, turns on loading and sends the log, and AddLogCallback handles the
     * reply.
     */
    public final void submitLog() {
        // Check that log is valid first
        boolean valid = (log != null);

        if (valid && log.getSpot() == null) {
            Crouton.showText(getActivity(), R.string.error_log_empty_spot, Style.ALERT, (ViewGroup)getView());
            valid = false;

        } else if (valid) {
            // Everything is good, allow us to submit the log
            log.setEndTimestamp(LocalDateTime.now());

            // Loading stays on until AddLogCallback calls setLoading(false) on success, on an
            // error response or on failure.
            setLoading(true);
            // The start date and start time go out as separate parameters, both taken from the
            // same start timestamp.
            accountService.addLog(ApiUtils.convertToQueryParameter(log.getSpot()),
                    ApiUtils.convertToQueryParameter(log.getTrip()),
                    log.getTitle(),
                    log.getDescription(),
                    ApiUtils.convertToDateQueryParameter(log.getStartTimestamp()),
                    ApiUtils.convertToTimeQueryParameter(log.getStartTimestamp()),
                    log.getData().getQueryParameters(),
                    addLogCallback);
        }
    }

    /**
     * One callback serves every search, and each response reaches onSpotsFound through
     * SpotSearchCallback.
     */
    Callback<SearchByGpsResponse> searchCallback = new SpotSearchCallback(this);

    /**
     * Searches for spots around the current location
     */
    protected final void searchNearbySpots() {
        // Without a location, no request is sent and loading is not switched on.
        if (location != null) {
            setLoading(true);
            // LocationHelper builds the box around the current position. Its south-west and
            // north-east corners become the single bounding-box parameter of the search.
            LatLngBounds bounds = LocationHelper.getBoundsAround(new LatLng(location.getLatitude(), location.getLongitude()));
            spotService.searchSpotsInBounds(ApiUtils.formatBoundingBoxParameter(bounds.southwest, bounds.northeast), searchCallback);
        }
    }

    /**
     * Finds the closest spot by a straight scan. Each spot that has a location is measured from
     * the current location with Location.distanceBetween, in metres, and is kept only when
     * strictly closer. For distances 120, 80 and 80, the second spot wins because a tie keeps the
     * earlier spot. Spots without a location are skipped, and a null list leaves nearest null.
     */
    protected final void onSpotsFound(SpotOverviewList spots) {
        SpotOverview nearest = null;
        float bestDistance = Float.MAX_VALUE;

        if (spots != null) {
            for (SpotOverview spot: spots) {
                if (spot.getLocation() != null) {
                    float[] distance = new float[1];
                    Location.distanceBetween(
                            location.getLatitude(),
                            location.getLongitude(),

                            spot.getLocation().getLatitude(),
                            spot.getLocation().getLongitude(),
                            distance);

                    if (distance[0] < bestDistance) {
                        nearest = spot;
                        bestDistance = distance[0];
                    }
                }
            }
        }


        if (nearest != null) {
            Timber.w("Nearest spot: " + nearest.getName());
            Timber.w("Distance: " + bestDistance);

            // Only a found spot overwrites the log's spot. When nothing is found, a spot chosen
            // earlier stays in place.
            log.setSpot(nearest);
            miniMap.setSelectedSpot(nearest, spots.getItems());

        } else {
            // With no match the mini-map gets no selected spot, and it gets a null list when the
            // search returned none.
            miniMap.setSelectedSpot(null, spots == null ? null : spots.getItems());
        }

        refreshSpotViews();
        // Turns off the activity's loading indicator, which acquireLocation may have switched on.
        postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));
    }

    /**
     * Does nothing until log exists. mainHint asks the user to press start when a spot is set and
     * shows the no-spot text otherwise.
     */
    private void refreshSpotViews() {
        if (log != null) {
            spot.setSelectedItem(log.getSpot());
            if (log.getSpot() != null) {
                mainHint.setText(R.string.recorder_start_button_hint);
            } else {
                mainHint.setText(R.string.recorder_no_spot_found_label);
            }
        }
    }


    /**
     * Acquires the location from the GPS
     */
    protected final void acquireLocation() {
        // Only a GPS fix is reused. A location from another provider, including one restored from
        // preferences under another provider name, leads to a fresh request.
        if (location != null && LocationManager.GPS_PROVIDER.equals(location.getProvider())) {
            // We already have a GPS location, lets use this
            miniMap.setUserLocation(location);

            if (log.getSpot() == null) {
                // Need to search for a spot around us
                searchNearbySpots();

            } else {
                // Spot is set, just jump on the selected spot in the minimap view
                miniMap.setSelectedSpot(log.getSpot(), Lists.newArrayList(log.getSpot()));
            }


        } else {
            // Not a GPS location, need to fetch a more reliable one
            postActivityEvent(new OnUpdateLoadingIndicatorEvent(true));

            // Start listening for location better than the one we have
            Criteria criteria = new Criteria();
            // Asks for fine accuracy at low power and allows cost. The true passed to
            // getBestProvider limits the choice to enabled providers.
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            String bestProvider = locationHelper.locationManager.getBestProvider(criteria, true);
            // No provider is returned when every location provider is disabled
            Location lastKnownLocation = bestProvider != null
                    ? locationHelper.locationManager.getLastKnownLocation(bestProvider) : null;
            // A single GPS update is requested unless the last known fix already came from GPS.
            // The update is delivered to locationHelper on the current thread's looper.
            if (lastKnownLocation == null || !LocationManager.GPS_PROVIDER.equals(lastKnownLocation.getProvider())) {
                locationHelper.locationManager.requestSingleUpdate(LocationManager.GPS_PROVIDER, locationHelper, Looper.myLooper());
            }
            // The last known fix is posted right away, whatever its provider, so a spot search can
            // start before any fresh update arrives.
            if (lastKnownLocation != null) {
                locationHelper.eventBus.post(new OnLocationUpdatedEvent(lastKnownLocation));
            }

            // Whenever a fix is being improved and GPS is off, the user is asked to turn it on.
            // The answer is handled under REQUEST_GPS_TAG.
            if (!locationHelper.locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // Let the user know that we have no GPS
                new AlertDialogFragment.Builder(getActivity())
                    .setMessage(R.string.recorder_request_enable_gps_message)
                    .setPositiveButton(R.string.recorder_request_enable_gps_positive)
                    .setNegativeButton(R.string.recorder_request_enable_gps_negative)
                    .show(getChildFragmentManager(), REQUEST_GPS_TAG);
            }
        }
    }


    /**
     * Starts recording user location
     */
    protected final void startRecording() {
        // Only the flag and the UI change here. The start timestamp must already be set, by
        // onMainbuttonClicked or by the resume handler, because ElapsedTimeUpdater measures from
        // it.
        recording = true;

        mainHint.setText(R.string.recorder_stop_button_hint);
        mainButton.setImageResource(R.drawable.ic_recorder_stop);

        timer.setVisibility(View.VISIBLE);
        handler.post(elapsedTimeUpdater);

        if (miniMap != null && miniMap.getView() != null)
            miniMap.getView().animate().alpha(0.5f).setDuration(200).start();
    }

    protected final void setLoading(boolean loading) {
        // The same four views are passed first when loading starts and second when it ends, so one
        // AnimUtils call covers both directions. The other array is empty.
        View[] offViews = new View[] { mainButton, mainHint, timer, spot };
        View[] onViews = new View[] { };

        // The activity-wide indicator is switched in the same step as the local views.
        postActivityEvent(new OnUpdateLoadingIndicatorEvent(loading));

        if (loading) {
            AnimUtils.crossFadeAll(offViews, onViews);
        } else {
            AnimUtils.crossFadeAll(onViews, offViews);
        }
    }


    //  ==============================================
    //  Elapsed time timer
    //  ==============================================

    protected Handler handler = new Handler();
    /**
     * The handler is bound to the looper of the thread that constructs the fragment.
     * elapsedTimeUpdater posts itself on it every 100 ms until onPause removes it.
     */
    protected Runnable elapsedTimeUpdater = new ElapsedTimeUpdater(this);

    /**
     * Holds the bus subscriptions, so the fragment registers this object rather than itself. Each
     * handler calls back into the fragment's package-private members.
     */
    static class BusSubscriber {
        final LogRecorderFragment fragment;

        BusSubscriber(LogRecorderFragment fragment) {
            this.fragment = fragment;
        }

        @Subscribe
        public void onDialogButtonClicked(OnDialogButtonClickedEvent event) {
            // Answers are matched by dialog tag. A dialog whose tag is none of the four is not
            // dismissed here.
            if (LogRecorderFragment.REQUEST_GPS_TAG.equals(event.dialog.getTag())) {
                // Request GPS dialog
                if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
                    // Request the user to enable the GPS = redirect to Settings
                    fragment.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }

                event.dialog.dismiss();

            } // Request GPS
            else if (LogRecorderFragment.RESUME_RECORDING_TAG.equals(event.dialog.getTag())) {
                // Resume recording dialog
                if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
                    // Want to resume recording: restore the start time
                    SharedPreferences sp = fragment.dataManager.getPreferences();
                    // The start time is restored only while the saved flag is still set. With no
                    // stored start, the timer counts from now.
                    if (sp.getBoolean("isRecording", false)) {
                        String start = sp.getString("start", null);
                        if (start != null) {
                            fragment.log.setStartTimestamp(RecorderDataManager.TIMESTAMP_FORMATTER.parseLocalDateTime(start));
                        } else {
                            fragment.log.setStartTimestamp(LocalDateTime.now());
                        }
                    }

                    // ... and the saved location
                    Location location = null;
                    SharedPreferences locationPreferences = fragment.dataManager.getPreferences();
                    // The restored location keeps its saved provider name, so acquireLocation
                    // reuses it as a fix only when that name was GPS.
                    if (locationPreferences.getBoolean("hasLocation", false)) {
                        location = new Location(locationPreferences.getString("loc.provider", "Preferences"));
                        location.setLatitude(locationPreferences.getFloat("loc.latitude", 0));
                        location.setLongitude(locationPreferences.getFloat("loc.longitude", 0));
                    }
                    fragment.location = location;
                    // Recording restarts before acquireLocation, so the timer runs while the
                    // location is refreshed.
                    fragment.startRecording();
                } else {
                    // Do no want to resume, clear the prefs
                    fragment.dataManager.clearPreferences();
                    fragment.location = null;
                }
                // Called for both answers, because onResume skipped it while this dialog was
                // showing.
                fragment.acquireLocation();
                event.dialog.dismiss();

            } // Resume recording
            else if (LogRecorderFragment.CANCEL_RECORDING_TAG.equals(event.dialog.getTag())) {
                // In this dialog the negative button discards the recording. The flag and the
                // saved state are cleared, and the activity finishes.
                event.dialog.dismiss();
                if (event.button == OnDialogButtonClickedEvent.DialogButton.NEGATIVE) {
                    // Want to cancel recording
                    fragment.recording = false;
                    fragment.dataManager.clearPreferences();
                    fragment.location = null;
                    fragment.getActivity().finish();
                }

            } // Cancel recording
            else if (LogRecorderFragment.STOP_RECORDING_TAG.equals(event.dialog.getTag())) {
                // Only the positive answer submits. The dialog is dismissed either way, and after
                // a negative answer recording stays on.
                if (event.button == OnDialogButtonClickedEvent.DialogButton.POSITIVE) {
                    // Want to stop recording and submit the log
                    fragment.submitLog();
                }
                event.dialog.dismiss();

            } // Stop recording
        }

        /**
         * The location of the user was well acquired
         */
        @Subscribe
        public void onLocationUpdated(OnLocationUpdatedEvent event) {
            // Every location event, whether the last known fix or a later update, replaces the
            // stored location and starts a new spot search.
            fragment.location = event.location;
            fragment.miniMap.setUserLocation(fragment.location);
            fragment.searchNearbySpots();
        }
    }

    static class AddLogCallback implements Callback<AddLogResponse> {
        final LogRecorderFragment fragment;

        AddLogCallback(LogRecorderFragment fragment) {
            this.fragment = fragment;
        }

        public void success(AddLogResponse response, Response retrofitResponse) {
            // Success needs both an OK response and present data, then isPresent() and get() are read. On success
            // the persisted recording state is dropped and the server's log replaces the local one.
            if (response.isSuccessful() && response.getData().isPresent()) {
                fragment.setLoading(false);

                fragment.recording = false;
                fragment.dataManager.clearPreferences();

                fragment.log = response.getData().get();
                fragment.postActivityEvent(new OnLogAddedEvent(fragment.log));

            } else {
                // An unsuccessful response leaves recording and the saved state as they were, and
                // shows the server's message with the string resource as a fallback.
                fragment.setLoading(false);
                UserReportingHelper.showMessage(fragment.getActivity(), response.getErrorMessage(), R.string.error_when_adding_log, (ViewGroup)fragment.getView());
            }
        }

        /**
         * A failed call ends loading and reports the error. recording stays true and the saved
         * state is kept.
         */
        public void failure(RetrofitError error) {
            fragment.setLoading(false);
            UserReportingHelper.showError(fragment.getActivity(), error, R.string.error_when_adding_log, (ViewGroup)fragment.getView());
        }
    }

    /**
     * Every outcome ends in onSpotsFound and setLoading(false). Errors pass null, so the hint
     * falls back to the no-spot text.
     */
    static class SpotSearchCallback implements Callback<SearchByGpsResponse> {
        final LogRecorderFragment fragment;

        SpotSearchCallback(LogRecorderFragment fragment) {
            this.fragment = fragment;
        }

        public void success(SearchByGpsResponse response, Response retrofitResponse) {
            if (response.isSuccessful() && response.getData().isPresent()) {
                fragment.onSpotsFound(response.getData().get());
                fragment.setLoading(false);

            } else {
                // getErrorMessage gives an optional value, and an empty string is logged when it
                // holds nothing.
                Timber.w("Failed to find spots around user: " + response.getErrorMessage().or(""));
                fragment.onSpotsFound(null);
                fragment.setLoading(false);
            }
        }

        public void failure(RetrofitError error) {
            Timber.w("Failed to find spots around user: " + error.getMessage());
            fragment.onSpotsFound(null);
            fragment.setLoading(false);
        }
    }

    static class ElapsedTimeUpdater implements Runnable {
        final LogRecorderFragment fragment;

        final PeriodFormatter elapsedFormatter;

        ElapsedTimeUpdater(LogRecorderFragment f) {
            fragment = f;

            // hours:minutes:seconds, minutes and seconds padded to two digits
            PeriodFormatterBuilder builder = new PeriodFormatterBuilder();
            // Hours have no padding and are left out when zero. Minutes and seconds always print
            // with two digits, and a separator appears only between printed fields. So 1 h 2 min 3
            // s prints as 1:02:03, and 5 min 7 s prints as 05:07.
            builder.printZeroNever();
            builder.minimumPrintedDigits(1);
            builder.appendHours();
            PeriodFormatterBuilder minutesBuilder = builder.appendSeparator(":");
            minutesBuilder.printZeroAlways();
            minutesBuilder.minimumPrintedDigits(2);
            minutesBuilder.appendMinutes();
            PeriodFormatterBuilder secondsBuilder = minutesBuilder.appendSeparator(":");
            secondsBuilder.appendSeconds();
            elapsedFormatter = secondsBuilder.toFormatter();
        }

        @Override
        public void run() {
            // Measured from the start timestamp on every tick, so the display stays correct even
            // when ticks run late.
            Period elapsed = new Period(fragment.log.getStartTimestamp(), LocalDateTime.now());
            fragment.timer.setText(elapsedFormatter.print(elapsed));
            // Posts itself again every 100 ms. Only removeCallbacks in onPause stops the loop.
            fragment.handler.postDelayed(this, 100);
        }
    }

    static class SpotChooserListener implements FloatingLabelItemChooser.OnWidgetEventListener<SpotOverview> {

        final LogRecorderFragment fragment;

        SpotChooserListener(LogRecorderFragment fragment) {
            this.fragment = fragment;
        }

        public final void onShowItemChooser(FloatingLabelItemChooser<SpotOverview> source) {
            // 5234 is the request code that onActivityResult checks before reading the chosen
            // spot.
            fragment.startActivityForResult(SpotChooserActivity.createIntent(fragment.getActivity()), 5234);
        }
    }
}
