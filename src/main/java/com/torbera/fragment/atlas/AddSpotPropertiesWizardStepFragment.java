/*
 * Wizard step that shows a spot's property group in edit mode and reports whether every property
 * is valid. newInstance supplies the arguments. Between onResume and onPause a bus subscriber
 * binds the shared SpotDetails when the wizard changes step while this step is visible, and
 * answers validation requests for its step position. Item picker selections are passed on to the
 * property group view under their request code.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;

import com.marvinlabs.widget.floatinglabel.itempicker.ItemPickerListener;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.spot.SpotDetails;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.event.ui.OnAddSpotWizardStepChangedEvent;
import com.torbera.event.ui.OnRequestWizardStepValidationEvent;
import com.torbera.event.ui.OnShowWizardStepValidationErrorsEvent;
import com.torbera.event.ui.OnWizardStepValidationEvent;
import com.torbera.event.ui.OnWizardStepValidationEvent.Status;
import com.torbera.fragment.PropertyGroupFragment;
import com.torbera.property.Property;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

public class AddSpotPropertiesWizardStepFragment extends PropertyGroupFragment<SpotDetails> implements ItemPickerListener {

    public static AddSpotPropertiesWizardStepFragment newInstance(int stepPosition) {
        AddSpotPropertiesWizardStepFragment fragment = new AddSpotPropertiesWizardStepFragment();
        Bundle args = new Bundle(1);
        args.putBoolean("ShowTitle", false);
        args.putBoolean("DescriptionAboveProperties", false);
        args.putBoolean("EnableEditMode", true);
        // "StepPosition" is the key the extra injector requires; leaving it out makes injection
        // throw.
        args.putInt("StepPosition", stepPosition);
        fragment.setArguments(args);
        return fragment;
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Extras
    //////////////////////////////////////////////////////////////////////////////////////////////

    protected int stepPosition;

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Fragment implementation
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_add_spot_property_wizard_step;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAll(busSubscriber);
        // Make sure we are good to go
        publishValidation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with registration in onResume, so events are handled only while this step is
        // resumed.
        unregisterAll(busSubscriber);
    }

    @Override
    public final void onItemsSelected(int requestCode, int[] selectedIndices) {
        // The picker's request code goes along with the chosen indices so the group view can apply
        // them to the matching picker.
        propertyGroupView.setSelectedIndices(requestCode, selectedIndices);
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // Event handling
    //////////////////////////////////////////////////////////////////////////////////////////////

    private Object busSubscriber = new Object() {

        @Subscribe
        public void onWizardStepChanged(OnAddSpotWizardStepChangedEvent e) {
            if (isVisible()) {
                // Binding happens only while this step is shown, so hidden steps do not touch the
                // shared SpotDetails.
                AddSpotPropertiesWizardStepFragment.this.setEntity(e.spotDetails);
            }
        }

        @Subscribe
        public void onShowValidationErrors(OnShowWizardStepValidationErrorsEvent e) {
            if (stepPosition == e.step) {
                // Only the first invalid property is named, in the order getProperties returns
                // them.
                for (Property p : propertyGroup.getProperties()) {
                    if (!p.isValid()) {
                        Crouton.showText(getActivity(), getString(R.string.error_missing_property, p.getName()), Style.ALERT);
                        break;
                    }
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
            // Rebuilds the view from propertyGroup once the initial details load. This is skipped
            // while no view exists.
            if (propertyGroupView != null) {
                propertyGroupView.setPropertyGroup(propertyGroup);
            }
        }
    };

    protected final void publishValidation() {
        // Returns INVALID at the first invalid property. A group with no properties posts VALID.
        for (Property p : propertyGroup.getProperties()) {
            if (!p.isValid()) {
                postActivityEvent(new OnWizardStepValidationEvent(stepPosition, Status.INVALID));
                return;
            }
        }
        postActivityEvent(new OnWizardStepValidationEvent(stepPosition, Status.VALID));
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // PropertyGroupFragment implementation
    //////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public final void setEntity(SpotDetails entity) {
        // Before the view is created the entity is not bound anywhere.
        if (propertyGroupView != null) {
            propertyGroupView.bindEntity(entity);
        }
    }

    /**
     * A cancelled picker leaves the current selection unchanged.
     */
    @Override
    public final void onCancelled(int pickerId) {
    }
}
