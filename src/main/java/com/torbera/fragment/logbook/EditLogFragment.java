/*
 * Lets the user create or edit a log through a form of text fields, date and time pickers, spot
 * and trip choosers and property-group child fragments, all bound to one Log object. When no log
 * is given, a new one with id -1 is built, and an id above zero marks a saved log throughout.
 * onResume builds the property groups and copies the log into the form, while onPause and saveLog
 * read the form back. Pickers and chooser results write straight into the log. saveLog sends an
 * add or edit request, and the callbacks stop the loading indicator, then post an event or report
 * an error.
 */
package com.torbera.fragment.logbook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.doomonafireball.betterpickers.datepicker.DatePickerBuilder;
import com.doomonafireball.betterpickers.datepicker.DatePickerDialogFragment;
import com.doomonafireball.betterpickers.timepicker.TimePickerBuilder;
import com.doomonafireball.betterpickers.timepicker.TimePickerDialogFragment;
import com.f2prateek.dart.Dart;
import com.google.common.base.Strings;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelDatePicker;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelInstantPicker;
import com.marvinlabs.widget.floatinglabel.instantpicker.FloatingLabelTimePicker;
import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.torbera.activity.MyTripsActivity;
import com.torbera.activity.SpotChooserActivity;
import com.torbera.api.ApiUtils;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.log.BasePropertyGroupProvider;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.log.TripOverview;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.AddLogResponse;
import com.torbera.api.service.account.DeleteLogResponse;
import com.torbera.api.service.account.EditLogResponse;
import com.torbera.event.edition.OnLogAddedEvent;
import com.torbera.event.edition.OnLogDeletedEvent;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.PropertyGroupFragment;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.AnimUtils;
import com.torbera.util.JodaUtils;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.JodaDateInstant;
import com.torbera.widget.floatinglabel.JodaDatePrinter;
import com.torbera.widget.floatinglabel.JodaTimeInstant;
import com.torbera.widget.floatinglabel.JodaTimePrinter;
import com.torbera.widget.floatinglabel.SpotItemPrinter;
import com.torbera.widget.floatinglabel.TripItemPrinter;

import javax.inject.Inject;

import org.joda.time.DateTimeFieldType;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import timber.log.Timber;

/**
 * Edit all the information relative to a log
 */
public class EditLogFragment extends WannaFragment implements DatePickerDialogFragment.DatePickerDialogHandler, TimePickerDialogFragment.TimePickerDialogHandler {
    /**
     * The group index is appended to this prefix, so onResume finds fragments added earlier under
     * the same tag instead of adding them again.
     */
    public static final String
            propertiesTagPrefix = LogDetailsFragment.class.getName() + ".PropertiesFragment.";

    /**
     * Set by Dart from the "Log" argument, replaced by a new log in onCreateView when absent, and
     * replaced again by the server's copy after a successful add.
     */
    Log log;

    FloatingLabelEditText titleInput;
    FloatingLabelEditText descriptionInput;
    FloatingLabelDatePicker<JodaDateInstant> dateInput;
    FloatingLabelTimePicker<JodaTimeInstant> startTimeInput;
    FloatingLabelTimePicker<JodaTimeInstant> endTimeInput;
    FloatingLabelItemChooser<TripOverview> tripChooser;
    FloatingLabelItemChooser<SpotOverview> spotChooser;
    LinearLayout propertiesLayout;
    ViewGroup formContainer;

    /**
     * Filled by members injection; onResume passes apiConfiguration to the property group
     * provider.
     */
    @Inject ApiConfiguration apiConfiguration;
    @Inject AccountService accountService;

    /**
     * Prints the day without padding (day 5 shows as "5", not "05"), then the short month text,
     * then a four-digit year, separated by spaces.
     */
    DateTimeFormatter dateFormatter = new DateTimeFormatterBuilder()
            .appendDayOfMonth(1).appendLiteral(' ')
            .appendShortText(DateTimeFieldType.monthOfYear()).appendLiteral(' ')
            .appendYear(4, 4)
            .toFormatter();

    /**
     * Two-digit hour of day and minute, so 7:05 in the morning shows as "07:05" and 7:05 in the
     * evening as "19:05".
     */
    DateTimeFormatter timeFormatter = new DateTimeFormatterBuilder()
            .appendHourOfDay(2).appendLiteral(':').appendMinuteOfHour(2)
            .toFormatter();

    /**
     * Holds one child fragment per property group, at the same index as its container in
     * propertiesLayout. It stays null when onResume finds a count mismatch.
     */
    PropertyGroupFragment<Log> propertyGroupFragments[];

    /**
     * Stores a parcel copy of the given log under the "Log" key, which Dart reads back in
     * onCreateView.
     */
    public static EditLogFragment newInstance(Log log) {
        EditLogFragment f = new EditLogFragment();
        Bundle args = new Bundle(1);
        // The form is read into the log as the editor pauses; it works on its own copy, so that
        // a discarded edit leaves the caller's log as it was.
        Parcel copy = Parcel.obtain();
        // Writing, rewinding to position 0 and reading back yields a new Log built from the
        // parcel. Without the rewind the read would start after the written data. recycle must
        // come after the read.
        copy.writeParcelable(log, 0);
        copy.setDataPosition(0);
        args.putParcelable("Log", copy.readParcelable(Log.class.getClassLoader()));
        copy.recycle();
        f.setArguments(args);
        return f;
    }

    /**
     * Sets no arguments, so no "Log" extra is there for Dart to inject.
     */
    public static EditLogFragment newInstance() {
        return new EditLogFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_edit_log, container, false);
        // ButterKnife binds the widgets before anything below uses them. Dart then sets log from
        // the arguments, leaving it null when there is no "Log" extra.
        ButterKnife.inject(this, rootView);
        Dart.inject(this, getArguments());


        if (log == null) {
            // Creating an adding log, not editing
            log = new Log();
            // An id of -1 marks the log as new: saveLog then sends an add request, and deleteLog
            // does nothing.
            log.setId(-1L);
            log.setStartDate(LocalDate.now());
            log.setStartTime(LocalTime.now());
            log.setEndTime(LocalTime.now());
        }

        // Each widget gets a printer with the shared formatter and a listener that opens its
        // dialog or chooser. The listeners hold this fragment, so results come back to
        // onDialogDateSet, onDialogTimeSet and onActivityResult.
        dateInput.setInstantPrinter(new JodaDatePrinter(dateFormatter));
        dateInput.setWidgetListener(new DatePickerListener(this));

        startTimeInput.setInstantPrinter(new JodaTimePrinter(timeFormatter));
        startTimeInput.setWidgetListener(new StartTimePickerListener(this));

        endTimeInput.setInstantPrinter(new JodaTimePrinter(timeFormatter));
        endTimeInput.setWidgetListener(new EndTimePickerListener(this));

        spotChooser.setItemPrinter(new SpotItemPrinter());
        spotChooser.setWidgetListener(new SpotChooserListener(this));

        tripChooser.setItemPrinter(new TripItemPrinter());
        tripChooser.setWidgetListener(new TripChooserListener(this));

        // Only saved logs get the actionBarHeight dimension added to the current top padding. For
        // example, a top padding of 16 px and a dimension of 56 px give 72 px. New logs keep the
        // layout's padding.
        if (log.getId() > 0) {
            formContainer.setPadding(
                    formContainer.getPaddingLeft(),
                    getResources().getDimensionPixelSize(R.dimen.actionBarHeight) + formContainer.getPaddingTop(),
                    formContainer.getPaddingRight(),
                    formContainer.getPaddingBottom()
            );
        }

        return rootView;
    }

    @Override public void onResume() {
        super.onResume();
        // Rebuilt on every resume from the current log and configuration.
        BasePropertyGroupProvider pgp = new BasePropertyGroupProvider(getActivity(), apiConfiguration, log);

        // Each group goes into the container child at the same index, so the counts must match. On
        // a mismatch no property fragments are set up, and propertyGroupFragments keeps its
        // previous value.
        if (propertiesLayout.getChildCount() != pgp.getGroupCount()) {
            Timber.e("Property group provider does not have the same number of groups as we have containers");
        } else {
            FragmentManager fm = getChildFragmentManager();
            propertyGroupFragments = new PropertyGroupFragment[pgp.getGroupCount()];

            for (int i = 0; i < pgp.getGroupCount(); ++i) {
                // Reuses a fragment the child manager already holds under this tag, such as one
                // added on an earlier resume, so the same group is not added twice.
                propertyGroupFragments[i] = (PropertyGroupFragment<Log>) fm.findFragmentByTag(propertiesTagPrefix + i);

                if (propertyGroupFragments[i] == null) {
                    // commit only schedules the transaction, so the group below is set directly on
                    // the instance, whether or not it is attached yet.
                    propertyGroupFragments[i] = PropertyGroupFragment.newInstance(true, false, true);
                    fm.beginTransaction().add(propertiesLayout.getChildAt(i).getId(), propertyGroupFragments[i], propertiesTagPrefix + i).commit();
                }

                propertyGroupFragments[i].setPropertyGroup(pgp.getGroupAt(i));
            }
        }

        // The form is filled before the end date is recomputed, so that a saved log's start and
        // end times are in the pickers: a session past midnight then keeps its end on the next day.
        populateForm();
        updateEndDate();
    }

    @Override public void onPause() {
        // Saves the edits before the fragment pauses, for example while a chooser activity or
        // dialog is shown, and populateForm restores them on the next resume.
        readFormIntoLog();
        super.onPause();
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK leaves the widgets and the log untouched. The request
        // codes are the ones SpotChooserListener and TripChooserListener start their activities
        // with.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5234:
                    // The chosen item is shown at once and also stored in the log, so populateForm
                    // on the following resume shows the same item.
                    SpotOverview spotOverview = data.getParcelableExtra("ChosenItem");
                    spotChooser.setSelectedItem(spotOverview);
                    log.setSpot(spotOverview);
                    break;
                case 5235:
                    TripOverview tripOverview = data.getParcelableExtra("ChosenItem");
                    tripChooser.setSelectedItem(tripOverview);
                    log.setTrip(tripOverview);
                    break;
            }
        }
    }

    /**
     * The new start date changes the start timestamp, so the end date is recomputed right away.
     */
    @Override public final void onDialogDateSet(int dialogId, int year, int month, int day) {
        JodaDateInstant date = new JodaDateInstant(year, month, day);
        dateInput.setSelectedInstant(date);
        log.setStartDate(date.toLocalDate());
        updateEndDate();
    }

    /**
     * reference tells which picker opened the dialog: StartTimePickerListener sets 2 and
     * EndTimePickerListener sets 3, and other values are ignored. Seconds are always zero.
     */
    @Override public final void onDialogTimeSet(int reference, int hourOfDay, int minute) {
        JodaTimeInstant time = new JodaTimeInstant(hourOfDay, minute, 0);

        // This branch does not call updateEndDate, so the end date stays as last computed until
        // the date or the end time changes or the fragment resumes.
        if (reference == 2) {
            startTimeInput.setSelectedInstant(time);
            log.setStartTime(time.toLocalTime());
        } else if (reference == 3) {
            endTimeInput.setSelectedInstant(time);
            log.setEndTime(time.toLocalTime());
            updateEndDate();
        }
    }

    /**
     * Only logs with a server id above zero are deleted. For a new log nothing happens and no
     * indicator is shown. The outcome arrives in deleteLogCallback.
     */
    public final void deleteLog() {
        if (log.getId() > 0) {
            setLoadingIndicator(true);
            accountService.deleteLog(log.getId(), deleteLogCallback);
        }
    }

    /**
     * The checks run in the order spot, start timestamp, end timestamp, and only the first failure
     * is shown. A log with no spot and no times shows only the empty-spot message, and nothing is
     * sent.
     */
    public final void saveLog() {
        boolean valid = true;
        // Reads the form first, so the checks and the request see the latest text and property
        // values.
        readFormIntoLog();

        if (log.getSpot() == null) {
            valid = false;
            Toast.makeText(getActivity(), R.string.error_log_empty_spot, Toast.LENGTH_SHORT).show();
        } else if (!JodaUtils.isValidDateTime(log.getStartTimestamp())) {
            valid = false;
            Toast.makeText(getActivity(), R.string.error_log_empty_start_time, Toast.LENGTH_SHORT).show();
        } else if (!JodaUtils.isValidDateTime(log.getEndTimestamp())) {
            valid = false;
            Toast.makeText(getActivity(), R.string.error_log_empty_end_time, Toast.LENGTH_SHORT).show();
        }

        if (valid) {
            setLoadingIndicator(true);

            // An id of zero or below means the log was never saved, so it is added; otherwise the
            // existing id is edited. Both requests split the start timestamp into separate date
            // and time parameters, and send the property data as query parameters.
            if (log.getId() <= 0) {
                accountService.addLog(
                        ApiUtils.convertToQueryParameter(log.getSpot()),
                        ApiUtils.convertToQueryParameter(log.getTrip()),
                        log.getTitle(),
                        log.getDescription(),
                        ApiUtils.convertToDateQueryParameter(log.getStartTimestamp()),
                        ApiUtils.convertToTimeQueryParameter(log.getStartTimestamp()),
                        log.getData().getQueryParameters(),
                        addLogCallback
                );
            } else {
                accountService.editLog(
                        log.getId(),
                        ApiUtils.convertToQueryParameter(log.getSpot()),
                        ApiUtils.convertToQueryParameter(log.getTrip()),
                        log.getTitle(),
                        log.getDescription(),
                        ApiUtils.convertToDateQueryParameter(log.getStartTimestamp()),
                        ApiUtils.convertToTimeQueryParameter(log.getStartTimestamp()),
                        log.getData().getQueryParameters(),
                        editLogCallback
                );
            }
        }
    }

    /*
     +-----------------------------------------------------------------------------------------------------------------+
     | BUSINESS LOGIC METHODS
     +-----------------------------------------------------------------------------------------------------------------+
    */

    private void updateEndDate() {
        // Without a valid start timestamp there is no date to base the end on, so the end date is
        // cleared.
        if (!JodaUtils.isValidDateTime(log.getStartTimestamp())) {
            log.setEndDate(null);
        } else {
            // The times come from the pickers rather than from the log. When either picker has no
            // selection, the end date equals the start date.
            JodaTimeInstant startTime = startTimeInput.getSelectedInstant();
            JodaTimeInstant endTime = endTimeInput.getSelectedInstant();

            if (startTime != null && endTime != null) {
                // An end time earlier than the start time is taken as an end on the following day;
                // equal or later times end on the start date.
                boolean endsNextDay = (endTime.toLocalTime().compareTo(startTime.toLocalTime()) < 0);

                // A start of 22:00 with an end of 01:30 compares below zero, so the end date is
                // the start date plus one day. A start of 08:00 with an end of 08:00 keeps the
                // same day.
                log.setEndDate(log.getStartTimestamp().toLocalDate().plusDays(endsNextDay ? 1 : 0));
            } else {
                log.setEndDate(log.getStartTimestamp().toLocalDate());
            }
        }
    }

    /**
     * Posts the loading state to the activity, then cross-fades. The form is passed as the first
     * array while loading and as the second otherwise, and the other array is empty.
     */
    protected final void setLoadingIndicator(boolean isLoading) {
        View[] hide = new View[] { formContainer };
        View[] show = new View[] { };

        postActivityEvent(new OnUpdateLoadingIndicatorEvent(isLoading));

        if (isLoading) {
            AnimUtils.crossFadeAll(hide, show);
        } else {
            AnimUtils.crossFadeAll(show, hide);
        }
    }

    /**
     * Only the text fields and property groups are read here. Date, times, spot and trip are
     * written into the log by their handlers when they are chosen.
     */
    private void readFormIntoLog() {
        String title = titleInput.getInputWidgetText().toString();
        log.setTitle(title);

        String description = descriptionInput.getInputWidgetText().toString();
        log.setDescription(description);

        // Each property group fragment writes its values into the log; null when onResume skipped
        // creating the groups because of a count mismatch.
        if (propertyGroupFragments != null)
            for (PropertyGroupFragment<Log> pgf : propertyGroupFragments)
                pgf.setEntity(log);
    }

    private void populateForm() {
        // A null or empty value sets an empty text, so a value left in the widget from before is
        // always replaced.
        if (!Strings.isNullOrEmpty(log.getTitle()))
            titleInput.setInputWidgetText(log.getTitle());
        else
            titleInput.setInputWidgetText("");

        if (!Strings.isNullOrEmpty(log.getDescription()))
            descriptionInput.setInputWidgetText(log.getDescription());
        else
            descriptionInput.setInputWidgetText("");

        // Pickers are filled from the log only for a saved log with a valid start, so a new log
        // leaves them as they are. The end picker is left unchanged when the end timestamp is not
        // valid.
        if (log.getId() > 0 && JodaUtils.isValidDateTime(log.getStartTimestamp())) {
            dateInput.setSelectedInstant(new JodaDateInstant(log.getStartTimestamp()));
            startTimeInput.setSelectedInstant(new JodaTimeInstant(log.getStartTimestamp()));
            if (JodaUtils.isValidDateTime(log.getEndTimestamp()))
                endTimeInput.setSelectedInstant(new JodaTimeInstant(log.getEndTimestamp()));
        }

        // Spot and trip are passed as stored, which includes null for a log without them.
        spotChooser.setSelectedItem(log.getSpot());
        tripChooser.setSelectedItem(log.getTrip());

        // Each property fragment refreshes its view. This is skipped when onResume left the array
        // null.
        if (propertyGroupFragments != null) {
            for (int i = 0; i < propertyGroupFragments.length; ++i) {
                propertyGroupFragments[i].updateView();
            }
        }
    }

    /*
     +-----------------------------------------------------------------------------------------------------------------+
     | REQUEST CALLBACKS
     +-----------------------------------------------------------------------------------------------------------+
    */

    Callback<DeleteLogResponse> deleteLogCallback = new DeleteLogCallback(this);

    /**
     * The callbacks are created once per fragment and read its log field when a response arrives,
     * not when the request is sent.
     */
    Callback<EditLogResponse> editLogCallback = new EditLogCallback(this);

    Callback<AddLogResponse> addLogCallback = new AddLogCallback(this);

    /**
     * Handles the result of a log deletion request
     */
    static class DeleteLogCallback implements Callback<DeleteLogResponse> {
        final EditLogFragment fragment;

        DeleteLogCallback(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        /**
         * The indicator is stopped whatever the outcome. An unsuccessful response shows the
         * server's error message together with the delete error string.
         */
        @Override public void success(DeleteLogResponse deleteLogResponse, Response response) {
            fragment.setLoadingIndicator(false);

            if (deleteLogResponse.isSuccessful()) {
                fragment.postEvent(new OnLogDeletedEvent(fragment.log));
            } else {
                UserReportingHelper.showMessage(fragment.getActivity(), deleteLogResponse.getErrorMessage(), R.string.error_when_deleting_log);
            }
        }

        /**
         * Retrofit reports network and HTTP errors here, and these also stop the indicator before
         * they are shown.
         */
        @Override public void failure(RetrofitError retrofitError) {
            fragment.setLoadingIndicator(false);
            UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_deleting_log);
        }
    }

    /**
     * Handles the result of a log edit request
     */
    static class EditLogCallback implements Callback<EditLogResponse> {
        final EditLogFragment fragment;

        EditLogCallback(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        @Override public void success(EditLogResponse editLogResponse, Response response) {
            fragment.setLoadingIndicator(false);

            // The event carries the fragment's log, which readFormIntoLog updated just before the
            // request.
            if (editLogResponse.isSuccessful()) {
                this.fragment.postEvent(new OnLogUpdatedEvent(fragment.log));
            } else {
                UserReportingHelper.showMessage(fragment.getActivity(), editLogResponse.getErrorMessage(), R.string.error_when_editing_log);
            }
        }

        @Override public void failure(RetrofitError retrofitError) {
            fragment.setLoadingIndicator(false);
            UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_editing_log);
        }
    }

    /**
     * Handles the result of a log creation request and keeps the created log
     */
    static class AddLogCallback implements Callback<AddLogResponse> {
        final EditLogFragment fragment;

        AddLogCallback(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        /**
         * Success requires both a successful response and data for which isPresent() is true; the log is then
         * replaced by the returned object.
         */
        @Override public void success(AddLogResponse addLogResponse, Response response) {
            fragment.setLoadingIndicator(false);

            if (addLogResponse.isSuccessful() && addLogResponse.getData().isPresent()) {
                // The server's log replaces the local one and carries the assigned id, so a later
                // saveLog edits it instead of adding it again.
                fragment.log = addLogResponse.getData().get();
                this.fragment.postEvent(new OnLogAddedEvent(fragment.log));
            } else {
                UserReportingHelper.showMessage(fragment.getActivity(), addLogResponse.getErrorMessage(), R.string.error_when_adding_log);
            }
        }

        @Override public void failure(RetrofitError retrofitError) {
            fragment.setLoadingIndicator(false);
            UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_adding_log);
        }
    }

    /**
     * Pop up the date picker, preset with the currently selected date
     */
    static class DatePickerListener implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaDateInstant> {
        final EditLogFragment fragment;

        DatePickerListener(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        /**
         * The picker runs on the child fragment manager with this fragment as its target, so the
         * chosen date reaches onDialogDateSet.
         */
        @Override public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaDateInstant> view) {
            DatePickerBuilder builder = new DatePickerBuilder();
            builder.setFragmentManager(fragment.getChildFragmentManager());
            DatePickerBuilder dpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
            dpb.setTargetFragment(fragment);

            JodaDateInstant date = view.getSelectedInstant();
            // The preset is skipped when no date is selected, which is the case for a new log
            // until a date is picked.
            if (date != null) dpb.setYear(date.year).setMonthOfYear(date.month).setDayOfMonth(date.day);

            dpb.show();
        }
    }

    /**
     * Pop up time picker for start time and register changes
     */
    static class StartTimePickerListener implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaTimeInstant> {
        final EditLogFragment fragment;

        StartTimePickerListener(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        @Override public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaTimeInstant> view) {
            TimePickerBuilder builder = new TimePickerBuilder();
            builder.setFragmentManager(fragment.getChildFragmentManager());
            TimePickerBuilder tpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
            // Reference 2 routes the result to the start-time branch of onDialogTimeSet. Unlike
            // the date picker, no current value is preset.
            tpb.setReference(2);
            tpb.setTargetFragment(fragment);
            tpb.show();
        }
    }

    /**
     * Pop up time picker for end time picker
     */
    static class EndTimePickerListener implements FloatingLabelInstantPicker.OnWidgetEventListener<JodaTimeInstant> {
        final EditLogFragment fragment;

        EndTimePickerListener(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        @Override public final void onShowInstantPickerDialog(FloatingLabelInstantPicker<JodaTimeInstant> view) {
            TimePickerBuilder builder = new TimePickerBuilder();
            builder.setFragmentManager(fragment.getChildFragmentManager());
            TimePickerBuilder tpb = builder.setStyleResId(R.style.BetterPickersDialogFragment);
            // Reference 3 routes the result to the end-time branch, which also recomputes the end
            // date.
            tpb.setReference(3);
            tpb.setTargetFragment(fragment);
            tpb.show();
        }
    }

    /**
     * Open the spot chooser
     */
    static class SpotChooserListener implements FloatingLabelItemChooser.OnWidgetEventListener<SpotOverview> {
        final EditLogFragment fragment;

        SpotChooserListener(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        @Override public final void onShowItemChooser(FloatingLabelItemChooser<SpotOverview> source) {
            // Started from the fragment, so the result returns to this fragment's onActivityResult
            // under request code 5234.
            fragment.startActivityForResult(SpotChooserActivity.createIntent(fragment.getActivity()), 5234);
        }
    }

    /**
     * Open the trip chooser
     */
    static class TripChooserListener implements FloatingLabelItemChooser.OnWidgetEventListener<TripOverview> {
        final EditLogFragment fragment;

        TripChooserListener(EditLogFragment editLogFragment) {
            this.fragment = editLogFragment;
        }

        @Override public final void onShowItemChooser(FloatingLabelItemChooser<TripOverview> source) {
            // The result returns to onActivityResult under request code 5235, which stores the
            // chosen trip.
            fragment.startActivityForResult(MyTripsActivity.createChooserIntent(fragment.getActivity()), 5235);
        }
    }
}
