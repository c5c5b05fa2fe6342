/*
 * One step of an add-spot wizard that collects a spot's name, country and map location.
 * onCreateView binds the views and the step position, and makes the country chooser open a country
 * explorer whose result comes back through onActivityResult. onResume registers the bus
 * subscriber, attaches a location picker child fragment if none exists yet, and publishes the
 * step's validity. While registered, bus events keep the picked location in sync, copy the entered
 * values into the shared SpotDetails when the wizard changes step, and answer validation requests
 * addressed to this step's position.
 */
package com.torbera.fragment.atlas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.marvinlabs.widget.floatinglabel.edittext.FloatingLabelEditText;
import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser;
import com.marvinlabs.widget.floatinglabel.itemchooser.FloatingLabelItemChooser.OnWidgetEventListener;
import com.squareup.otto.Subscribe;
import com.torbera.activity.CountryExplorerActivity;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.api.model.spot.SpotDetails;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.event.selection.OnLocationPickedEvent;
import com.torbera.event.ui.OnAddSpotWizardStepChangedEvent;
import com.torbera.event.ui.OnRequestWizardStepValidationEvent;
import com.torbera.event.ui.OnShowWizardStepValidationErrorsEvent;
import com.torbera.event.ui.OnWizardStepValidationEvent;
import com.torbera.event.ui.OnWizardStepValidationEvent.Status;
import com.torbera.fragment.LocationPickerFragment;
import com.torbera.fragment.WannaFragment;
import com.torbera.wannasurf.R;
import com.torbera.widget.floatinglabel.CountryItemPrinter;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class AddSpotGeneralWizardStepFragment extends WannaFragment {

    /**
     * Lets onResume find the picker restored after recreation, so a second picker is not added to
     * the map container.
     */
    public static final String mapFragmentTag = AddSpotGeneralWizardStepFragment.class.getName() + ".MapFragment";

    /**
     * Set from the "StepPosition" argument by Dart.inject, and compared with each validation
     * event's step so only this step answers.
     */
    protected int stepPosition;

    FloatingLabelEditText nameInput;
    FloatingLabelItemChooser countryChooser;
    ViewGroup mapContainer;

    LocationPickerFragment locationPicker;

    /**
     * Last picked point, or null until one is picked or loaded. A null value makes the step
     * invalid.
     */
    Location location;

    public AddSpotGeneralWizardStepFragment() {
    }

    /**
     * The position is stored under "StepPosition", the key the extra injector requires, so a
     * fragment built without this factory fails in onCreateView.
     */
    public static AddSpotGeneralWizardStepFragment newInstance(int stepPosition) {
        AddSpotGeneralWizardStepFragment fragment = new AddSpotGeneralWizardStepFragment();
        Bundle args = new Bundle(1);
        args.putInt("StepPosition", stepPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_spot_general_wizard_step, container, false);
        // Views must be bound before countryChooser is configured below, and Dart fills
        // stepPosition from the arguments.
        ButterKnife.inject(this, view);
        Dart.inject(this, getArguments());

        // Configure the country chooser
        countryChooser.setItemPrinter(new CountryItemPrinter());
        // The chooser only starts the country explorer. The chosen country comes back in
        // onActivityResult under request code 17480.
        countryChooser.setWidgetListener(new OnWidgetEventListener<SpotOverview>() {
            @Override
            public void onShowItemChooser(FloatingLabelItemChooser<SpotOverview> source) {
                // 17480 is the request code for the country chooser result
                startActivityForResult(CountryExplorerActivity.newChooserIntent(getActivity()), 17480);
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered here and unregistered in onPause, so bus events reach this step only while it
        // is resumed.
        registerAll(busSubscriber);

        // Create the fragment
        locationPicker = (LocationPickerFragment) getChildFragmentManager().findFragmentByTag(mapFragmentTag);
        // On first resume no picker exists, so one is created with the current location, which may
        // be null. After a rotation the child manager has restored it, and it is reused.
        if (locationPicker == null) {
            locationPicker = LocationPickerFragment.newInstance(location);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.map_container, locationPicker, mapFragmentTag);
            transaction.commit();
        }

        // Make sure we are good to go
        publishValidation();
    }

    @Override
    public void onPause() {
        // Unregistering before super.onPause stops events from arriving during teardown.
        unregisterAll(busSubscriber);
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, so the previous country selection stays in place.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17480:
                    // "ChosenItem" is the extra the country explorer puts in its result.
                    CountryOverview country = data.getParcelableExtra("ChosenItem");
                    countryChooser.setSelectedItem(country);

                    // Zooms to the country only while no point is picked, so an existing pick is
                    // not moved out of view. After recreation onResume has not run yet, and the
                    // restored picker is found by its tag.
                    if (country.hasBounds() && location == null) {
                        if (locationPicker == null) {
                            locationPicker = (LocationPickerFragment) getChildFragmentManager().findFragmentByTag(mapFragmentTag);
                        }
                        locationPicker.fitBoundsWhenLaidOut(country.getSouthWest().toLatLng(), country.getNorthEast().toLatLng());
                    }
                    break;
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Event handling
    //////////////////////////////////////////////////////////////////////////////////////////////

    private Object busSubscriber = new Object() {

        @Subscribe
        public void onWizardStepChanged(OnAddSpotWizardStepChangedEvent e) {
            // Writes only while isVisible() is true, so a step that is not shown leaves the shared
            // SpotDetails as it is.
            if (isVisible()) {
                SpotDetails spotDetails = e.spotDetails;
                spotDetails.setName(getSpotName());
                spotDetails.setLocation(location);
                if (countryChooser.getSelectedItem() != null) {
                    spotDetails.setGeoPath(((CountryOverview) countryChooser.getSelectedItem()).getGeoPath());
                } else {
                    // With no country chosen, the geo path falls back to this fixed path.
                    spotDetails.setGeoPath("/spot/UNKNOWN/UNKNOWN");
                }
            }
        }

        @Subscribe
        public void onLocationPicked(OnLocationPickedEvent e) {
            // Only stores the point; validity is published again on the next validation request or
            // resume.
            location = e.location;
        }

        @Subscribe
        public void onShowValidationErrors(OnShowWizardStepValidationErrorsEvent e) {
            // Only the first missing field is reported, checked in the order name, country,
            // location. For example, a blank name with no country shows only the name error. A
            // name made only of spaces counts as blank.
            if (stepPosition == e.step) {
                if (getSpotName().trim().isEmpty()) {
                    Crouton.showText(getActivity(), R.string.error_missing_spot_name, Style.ALERT);
                } else if (countryChooser.getSelectedItem() == null) {
                    Crouton.showText(getActivity(), R.string.error_missing_spot_country, Style.ALERT);
                } else if (location == null) {
                    Crouton.showText(getActivity(), R.string.error_missing_spot_location, Style.ALERT);
                }
            }
        }

        @Subscribe
        public void onRequestValidation(OnRequestWizardStepValidationEvent e) {
            if (stepPosition == e.step) {
                publishValidation();
            }
        }

        @Subscribe
        public void onLoadInitialSpotDetails(OnSpotDetailsLoadingEvent e) {
            // The loaded location is pushed to the picker if the picker exists. If it does not
            // exist yet, onResume creates it with this location.
            SpotDetails spotDetails = e.getData().orNull();
            location = spotDetails.getLocation();
            if (locationPicker != null) {
                locationPicker.setPickedLocation(location == null ? null : location.toLatLng());
            }
        }
    };

    protected final String getSpotName() {
        // Needs the views bound by onCreateView; before that, nameInput is null.
        return nameInput.getInputWidgetText().toString();
    }

    protected final void publishValidation() {
        // VALID requires all three values: a location, a country and a non-blank name. The event
        // carries stepPosition so the wizard can track each step separately.
        if (location != null && countryChooser.getSelectedItem() != null && !getSpotName().trim().isEmpty()) {
            postActivityEvent(new OnWizardStepValidationEvent(stepPosition, Status.VALID));
        } else {
            postActivityEvent(new OnWizardStepValidationEvent(stepPosition, Status.INVALID));
        }
    }
}
