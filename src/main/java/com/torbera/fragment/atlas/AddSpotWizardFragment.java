/*
 * Runs a multi-page wizard for adding a spot, built around one SpotDetails object that every step
 * page edits. Views are bound in onCreateView and the pager adapter is built in onActivityCreated,
 * so both must run before any wizard method. Step pages report their validity as events, which set
 * stepValid and the Next button's colour. advanceOrSubmit then either shows errors, moves to the
 * next page through goToStep, or on the last page sends the spot and hands the reply to
 * addSpotCallback. goToStep keeps the buttons and heading in line with the pager.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.google.common.base.Optional;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;
import com.torbera.adapter.AddSpotWizardStepsAdapter;
import com.torbera.api.model.base.Location;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.spot.BasePropertyGroupProvider;
import com.torbera.api.model.spot.SpotDetails;
import com.torbera.api.service.account.AccountService;
import com.torbera.api.service.account.AddSpotResponse;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.event.ui.OnAddSpotWizardStepChangedEvent;
import com.torbera.event.ui.OnRequestWizardStepValidationEvent;
import com.torbera.event.ui.OnShowWizardStepValidationErrorsEvent;
import com.torbera.event.ui.OnWizardStepValidationEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.AnimUtils;
import com.torbera.util.UserReportingHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.IconHeading;
import com.torbera.widget.ViewPagerIndicator;

import javax.inject.Inject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddSpotWizardFragment extends WannaFragment {

    /**
     * Filled by Dart.inject in onCreate from the "Location" argument; stays null when that
     * argument is missing or null, and then spotDetails gets no location.
     */
    Location location;

    ViewPagerIndicator pagerIndicator;
    ViewPager viewPager;
    Button previousButton;
    Button nextButton;
    IconHeading heading;
    ProgressBar loadingIndicator;
    View buttonContainer;
    View buttonDivider;

    @Inject AccountService accountService;
    @Inject ApiConfiguration apiConfiguration;

    /**
     * The one model shared by all steps: the property group provider and its pages are built on
     * it, the producer hands it out, and submission reads name, geo path, location and data from
     * it.
     */
    SpotDetails spotDetails;
    BasePropertyGroupProvider propertyGroupProvider;
    AddSpotWizardStepsAdapter stepsAdapter;
    /**
     * Starts false, so advanceOrSubmit takes the error branch until onStepValidation has reported
     * VALID for the page being shown.
     */
    boolean stepValid = false;

    // region New instance

    public static AddSpotWizardFragment newInstance(Location location) {
        AddSpotWizardFragment fragment = new AddSpotWizardFragment();
        Bundle arguments = new Bundle(1);
        // The key must match the one read in AddSpotWizardFragment$$ExtraInjector, or location
        // stays null.
        arguments.putParcelable("Location", location);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before spotDetails is built, because the location copied into it comes from
        // this call.
        Dart.inject(this, getArguments());

        spotDetails = new SpotDetails();
        if (location != null) {
            spotDetails.setLocation(location);
        }
    }

    // endregion

    // region Initialization

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_spot_wizard, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Built here rather than in onCreate because it needs the activity; the child fragment
        // manager lets the step pages live inside this fragment.
        propertyGroupProvider = new BasePropertyGroupProvider(getActivity(), apiConfiguration, spotDetails);
        stepsAdapter = new AddSpotWizardStepsAdapter(getActivity(), getChildFragmentManager(), propertyGroupProvider);

        viewPager.setAdapter(stepsAdapter);
        // One page on each side of the current one is kept alive instead of being rebuilt when the
        // user moves by one step.
        viewPager.setOffscreenPageLimit(1);
        pagerIndicator.setViewPager(viewPager);

        // Brings the buttons and heading in line with page 0, since goToStep has not run yet.
        updatePagerButtons();
        updateHeading();
    }

    @Override public void onStart() {
        super.onStart();
        // onStop passes the same two objects to the matching unregister calls, so both hooks are
        // in place only between onStart and onStop.
        registerAll(validationSubscriber);
        registerActivity(initialDetailsProducer);
    }

    @Override public void onStop() {
        unregisterAll(validationSubscriber);
        unregisterActivity(initialDetailsProducer);
        super.onStop();
    }

    // endregion

    // region Events

    /**
     * Produces spot details for whoever in the UI listens for them.
     */
    private Object initialDetailsProducer = new InitialDetailsProducer(this);

    private Object validationSubscriber = new ValidationSubscriber(this);

    // endregion

    // region Wizard logic

    public final void advanceOrSubmit() {
        // First off, we want to find out if everything is valid
        postActivityEvent(new OnRequestWizardStepValidationEvent(viewPager.getCurrentItem()));

        // Either we cannot transition yet due to invalid page
        if (!stepValid) {
            postActivityEvent(new OnShowWizardStepValidationErrorsEvent(viewPager.getCurrentItem()));

            // Or we can transition to the next page
        } else {
            // Example: with three steps and page 2 shown, nexPageIndex is 3, which reaches
            // getCount(), so the spot is submitted instead of paging.
            int nexPageIndex = viewPager.getCurrentItem() + 1;

            // .. or we reach the end and we need to send the data to server
            if (nexPageIndex >= stepsAdapter.getCount()) {
                // Swaps the wizard for the loading indicator before the request; addSpotCallback
                // swaps back on failure and finishes the activity on success.
                setLoading(true);
                accountService.addSpot(
                        spotDetails.getName(),
                        spotDetails.getGeoPath(),
                        spotDetails.getLocation().getLatitude(),
                        spotDetails.getLocation().getLongitude(),
                        spotDetails.getData().getQueryParameters(),
                        addSpotCallback
                );
            } else {
                goToStep(nexPageIndex);
            }
        }
    }

    Callback<AddSpotResponse> addSpotCallback = new AddSpotCallback(this);

    protected final void setLoading(boolean loading) {
        // The same two arrays go to AnimUtils.crossFadeAll in one order to show loading and in the
        // reverse order to bring the wizard back.
        View[] viewsToHide = { viewPager, heading, pagerIndicator, buttonContainer, buttonDivider };
        View[] viewsToShow = { loadingIndicator };

        if (loading) {
            AnimUtils.crossFadeAll(viewsToHide, viewsToShow);
        } else {
            AnimUtils.crossFadeAll(viewsToShow, viewsToHide);
        }
    }

    /**
     * Every page change goes through here, so the step-changed event, the pager position, the
     * buttons and the heading stay in step.
     */
    final void goToStep(int stepIndex) {
        postActivityEvent(new OnAddSpotWizardStepChangedEvent(spotDetails, stepIndex));
        // Negative indices clamp to 0, so -1 becomes 0.
        viewPager.setCurrentItem(stepIndex < 0 ? 0 : stepIndex);
        updatePagerButtons();
        updateHeading();
    }

    private void updatePagerButtons() {
        if (viewPager.getCurrentItem() == 0) {
            previousButton.setVisibility(View.INVISIBLE);
        } else {
            previousButton.setText(R.string.wizard_button_previous);
            previousButton.setVisibility(View.VISIBLE);
        }

        // With four steps, page 3 is the last one, so the Next button is relabelled as done.
        if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1) {
            nextButton.setText(R.string.wizard_button_done);
        } else {
            nextButton.setText(R.string.wizard_button_next);
        }
    }

    private void updateHeading() {
        AddSpotWizardStepsAdapter adapter = stepsAdapter;
        int currentItem = viewPager.getCurrentItem();
        CharSequence title;

        // The first page holds the general info, every other page one property group
        if (currentItem == 0) {
            // Page 0 has a fixed title; page n shows the heading of property group n - 1, so page
            // 2 uses group 1.
            title = adapter.context.getString(R.string.page_title_spot_general_info);
        } else {
            BasePropertyGroupProvider groupProvider = adapter.propertyGroups;
            title = groupProvider.getGroupAt(currentItem - 1).getHeading();
        }

        // Resource id 0 leaves the icon without an image, so the heading shows only its text.
        heading.iconView.setImageResource(0);
        heading.titleView.setText(title.toString());
    }

    // endregion

    /*
     * Holds a fragment reference and, as an Otto producer, answers with an OnSpotDetailsLoadingEvent
     * whose status is DATA_READY and which carries the fragment's spotDetails wrapped by Optional.fromNullable.
     */
    /**
     * Produces spot details for whoever in the UI listens for them.
     */
    static class InitialDetailsProducer {
        InitialDetailsProducer(AddSpotWizardFragment fragment) {
            this.fragment = fragment;
        }

        final AddSpotWizardFragment fragment;

        @Produce public OnSpotDetailsLoadingEvent initialSpotDetails() {
            return new OnSpotDetailsLoadingEvent(OnDataLoadingEvent.Status.DATA_READY, Optional.fromNullable(fragment.spotDetails));
        }
    }

    /*
     * Otto subscriber that receives validation results from the step pages and keeps the fragment's
     * stepValid flag and Next button colour in line with them.
     */
    static class ValidationSubscriber {
        ValidationSubscriber(AddSpotWizardFragment fragment) {
            this.fragment = fragment;
        }

        final AddSpotWizardFragment fragment;

        @Subscribe public void onStepValidation(OnWizardStepValidationEvent event) {
            // Events for any page other than the one shown are ignored; a status with no case here leaves
            // the flag and colour as they were.
            if (event.step == fragment.viewPager.getCurrentItem()) {
                switch (event.status) {
                    case VALID:
                        fragment.stepValid = true;
                        fragment.nextButton.setTextColor(fragment.getResources().getColor(R.color.textPrimary));
                        break;
                    case INVALID:
                        fragment.stepValid = false;
                        fragment.nextButton.setTextColor(fragment.getResources().getColor(R.color.textSecondary));
                        break;
                }
            }
        }
    }

    /*
     * Handles the server reply to adding a spot. A successful response shows a toast and finishes the
     * activity. An unsuccessful response or a transport failure brings the wizard back and reports the
     * error.
     */
    static class AddSpotCallback implements Callback<AddSpotResponse> {
        AddSpotCallback(AddSpotWizardFragment fragment) {
            this.fragment = fragment;
        }

        final AddSpotWizardFragment fragment;

        @Override public void success(AddSpotResponse addSpotResponse, Response response) {
            if (addSpotResponse.isSuccessful()) {
                // Depending on getData().isPresent(), the toast shows getData().get() or the fixed thank-you string.
                if (addSpotResponse.getData().isPresent()) {
                    Toast.makeText(fragment.getActivity(), addSpotResponse.getData().get(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(fragment.getActivity(), R.string.spot_added_thank_you, Toast.LENGTH_LONG).show();
                }

                fragment.getActivity().finish();
            } else {
                // Brings the wizard views back so the user can change the details and submit again.
                fragment.setLoading(false);
                UserReportingHelper.showMessage(fragment.getActivity(), addSpotResponse.getErrorMessage(), R.string.error_when_adding_spot);
            }
        }

        @Override public void failure(RetrofitError retrofitError) {
            fragment.setLoading(false);
            UserReportingHelper.showError(fragment.getActivity(), retrofitError, R.string.error_when_adding_spot);
        }
    }
}
