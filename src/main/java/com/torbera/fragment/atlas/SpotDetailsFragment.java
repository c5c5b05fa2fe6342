/*
 * Shows one spot: a header with its name, map button and geographic path, a parallax mini map, a
 * rating, property groups and media. Basic data comes from the SpotOverview argument, while the
 * richer SpotDetails arrives later as an OnSpotDetailsLoadingEvent on the bus. Both onResume and
 * DetailsSubscriber call updatePropertyGroups and updateMediaFragment; these do nothing until
 * details is present, and they find existing child fragments by tag before adding new ones.
 * Because of that, repeated resumes and repeated events reuse the child fragments instead of
 * stacking duplicates.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.google.common.base.Joiner;
import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;
import com.torbera.activity.SpotAtlasActivity;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.spot.BasePropertyGroupProvider;
import com.torbera.api.model.spot.SpotDetails;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;
import com.torbera.fragment.PropertyGroupFragment;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.media.EmbeddedMediaCollectionFragment;
import com.torbera.property.PropertyGroup;
import com.torbera.util.AtlasHelper;
import com.torbera.wannasurf.R;
import com.torbera.widget.SimpleHeading;

import javax.inject.Inject;

import timber.log.Timber;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

public class SpotDetailsFragment extends WannaFragment {


    /**
     * Filled from the "SpotOverview" argument in onCreateView; onResume and the map button both
     * read it.
     */
    SpotOverview spot;

    RatingBar ratingBar;
    SimpleHeading heading;
    TextView geoPath;
    LinearLayout propertiesLayout;

    FrameLayout parallaxHeader;
    ParallaxScrollView parallaxScrollView;

    @Inject AtlasHelper atlasHelper;
    @Inject ApiConfiguration apiConfiguration;

    MiniMapFragment miniMapFragment;
    EmbeddedMediaCollectionFragment mediaFragment;
    /**
     * One entry per property container, indexed like propertiesLayout's children.
     */
    PropertyGroupFragment<SpotDetails>[] propertyGroupFragments;

    /**
     * Absent until a details event arrives; every details event overwrites it, whatever its
     * status.
     */
    Optional<SpotDetails> details = Optional.absent();

    public static SpotDetailsFragment newInstance(SpotOverview spotOverview) {
        SpotDetailsFragment fragment = new SpotDetailsFragment();

        Bundle args = new Bundle(1);
        // Stored under the key the extra injector requires, so a fragment built here always has
        // its spot.
        args.putParcelable("SpotOverview", spotOverview);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_spot_details, container, false);
        // Views are bound before anything that touches them; the extras follow, so spot is set by
        // the time onResume reads it.
        ButterKnife.inject(this,  view);

        Dart.inject(this, getArguments());

        // Makes the map header move at half the scroll rate of the content below it.
        parallaxScrollView.parallaxViewBy(parallaxHeader, 0.5f);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        heading.setTitle(spot.getName());

        if (spot.getLocation() != null) {
            // The map button is only offered when the spot has a location, which is what the atlas
            // screen needs to center on it.
            heading.setActionButton(R.drawable.ic_heading_map, new MapButtonListener(this));
        } else {
            heading.setActionButtonEnabled(false);
        }

        // Builds one line from the helper's segments, placing the separator string between
        // neighbours and not at the ends.
        String geoPathString = Joiner.on(" \ufe65 ").join(atlasHelper.getGeoPathSegments(spot));
        geoPath.setText(geoPathString);

        // The child fragment manager keeps the mini map across view recreation and restoration, so
        // it is looked up by tag and only added when absent.
        miniMapFragment = (MiniMapFragment) getChildFragmentManager().findFragmentByTag(miniMapTag);
        if (miniMapFragment == null) {
            miniMapFragment = MiniMapFragment.newInstanceWithSpot(spot);

            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.parallax_header, miniMapFragment, miniMapTag);
            fragmentTransaction.commit();
        }

        // Fills the property and media sections from details that may have arrived before a pause.
        updatePropertyGroups();
        updateMediaFragment();

        // Registered last, so any event delivered during registration finds the views and child
        // fragments ready.
        registerAll(detailsSubscriber);
    }

    @Override
    public void onPause() {
        unregisterAll(detailsSubscriber);
        super.onPause();
    }

    /**
     * Tags let existing child fragments be found after recreation; property tags end in their
     * group index, for example the prefix followed by "2" for the third group.
     */
    public final static String propertiesTagPrefix = SpotDetailsFragment.class.getName() + ".PropertiesFragment.";
    public final static String mediaTag = SpotDetailsFragment.class.getName() + ".MediaFragment";
    public final static String miniMapTag = SpotDetailsFragment.class.getName() + ".MiniMapFragment";

    private Object detailsSubscriber = new DetailsSubscriber(this);

    final void updateMediaFragment()
    {
        if (details.isPresent()) {
            mediaFragment = (EmbeddedMediaCollectionFragment)
                    getChildFragmentManager().findFragmentByTag(mediaTag);

            if (mediaFragment == null) {
                mediaFragment = EmbeddedMediaCollectionFragment.newInstanceForSpot(
                        details.get().asOverview(), details.get().getAttachedMedias());

                FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                fragmentTransaction.add(R.id.media_container, mediaFragment, mediaTag);
                fragmentTransaction.commit();
                // Run the add now, so that a second details event finds the fragment by its tag.
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    final void updatePropertyGroups()
    {
        if (details.isPresent()) {
            SpotDetails details = this.details.get();
            BasePropertyGroupProvider propertyGroupProvider = new BasePropertyGroupProvider(getActivity(), apiConfiguration, details);

            // Each child of propertiesLayout is the container for one group, so counts must match.
            // On a mismatch an error is logged, nothing is added, and propertyGroupFragments keeps
            // its previous value.
            if (propertiesLayout.getChildCount() != propertyGroupProvider.getGroupCount()) {
                Timber.e("Property group provider does not have the same number of groups as we have containers");

            } else {
                propertyGroupFragments = new PropertyGroupFragment[propertyGroupProvider.getGroupCount()];

                for (int k = 0; k < propertyGroupProvider.getGroupCount(); k++) {
                    PropertyGroup group = propertyGroupProvider.getGroupAt(k);

                    // With three groups, tags prefix+"0" to prefix+"2" are looked up, and any
                    // missing one is added into the container with the same index.
                    propertyGroupFragments[k] = (PropertyGroupFragment) getChildFragmentManager().findFragmentByTag(propertiesTagPrefix + k);

                    if (propertyGroupFragments[k] == null) {
                        propertyGroupFragments[k] = PropertyGroupFragment.newInstance(true, true);

                        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
                        fragmentTransaction.add(propertiesLayout.getChildAt(k).getId(),
                                    propertyGroupFragments[k], propertiesTagPrefix + k);
                        fragmentTransaction.commit();
                    }

                    // The group is set on reused fragments as well as new ones, so a newer details
                    // object replaces older property data.
                    propertyGroupFragments[k].setPropertyGroup(group);
                }
                // Run the adds now, so that a second details event finds the fragments by tag.
                getChildFragmentManager().executePendingTransactions();
            }
        }
    }

    static class DetailsSubscriber {

        final SpotDetailsFragment fragment;

        DetailsSubscriber(SpotDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Subscribe
        public void onSpotDetailsLoadingEvent(OnSpotDetailsLoadingEvent event) {
            // Assigned before the status check, so an event that is not DATA_READY still replaces
            // the stored details with its own data.
            fragment.details = event.getData();
            if(event.getStatus() == OnDataLoadingEvent.Status.DATA_READY && fragment.details.isPresent()) {
                if(fragment.details.isPresent()) {
                    SpotDetails spotDetails = fragment.details.get();
                    // The rating is scaled by 5 before display: a rating of 0.8 is shown as 4.0.
                    fragment.ratingBar.setRating((float)(spotDetails.getRating() * 5D));
                    fragment.updatePropertyGroups();
                    fragment.updateMediaFragment();
                }
            }
        }
    }

    static class MapButtonListener implements View.OnClickListener {

        final SpotDetailsFragment fragment;

        MapButtonListener(SpotDetailsFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            // Opens the atlas screen on this spot; this listener is only installed when the spot
            // has a location.
            fragment.startActivity(SpotAtlasActivity.createIntentForSpot(fragment.getActivity(), fragment.spot));
        }
    }
}
