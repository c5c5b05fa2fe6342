/*
 * Shows one Log: its spot heading and geo path, title, description, start time, star rating,
 * property groups, a mini map of the spot, and its attached media. The log is carried in the
 * arguments under "Log" and read back by Dart once ButterKnife has bound the views. Each onResume
 * sets up child fragments, or reuses the ones found by tag, then binds the log to the views and
 * subscribes to log updates until onPause. setLog and update events replace the log and bind it
 * again.
 */
package com.torbera.fragment.logbook;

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
import com.google.common.base.Strings;
import com.squareup.otto.Subscribe;
import com.torbera.activity.SpotDetailsActivity;
import com.torbera.api.model.configuration.ApiConfiguration;
import com.torbera.api.model.log.BasePropertyGroupProvider;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.spot.SpotOverview;
import com.torbera.event.edition.OnLogUpdatedEvent;
import com.torbera.fragment.PropertyGroupFragment;
import com.torbera.fragment.WannaFragment;
import com.torbera.fragment.atlas.MiniMapFragment;
import com.torbera.fragment.media.EmbeddedMediaCollectionFragment;
import com.torbera.util.AtlasHelper;
import com.torbera.util.JodaUtils;
import com.torbera.wannasurf.R;
import com.torbera.widget.SimpleHeading;

import javax.inject.Inject;

import org.joda.time.DateTimeFieldType;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.DateTimeFormatterBuilder;

import timber.log.Timber;

import uk.co.chrisjenx.paralloid.views.ParallaxScrollView;

/**
 * Display the content of a Log
 *
 */
public class LogDetailsFragment extends WannaFragment {

    /**
     * Create an instance of this fragment for the provided log
     */
    public static LogDetailsFragment newInstance(final Log log) {
        final LogDetailsFragment fragment = new LogDetailsFragment();
        // The bundle is sized for its one entry, and the key must match the one the extra injector
        // reads, or view creation throws.
        final Bundle args = new Bundle(1);
        args.putParcelable("Log", log);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_log_details, container, false);
        // The views must be bound before the parallax call below reads parallaxHeader and
        // parallaxScrollView.
        ButterKnife.inject(this, v);

        // The log is read from the arguments each time the view is created, so it comes back after
        // recreation; setLog keeps the arguments current for this reason.
        Dart.inject(this, getArguments());
        parallaxScrollView.parallaxViewBy(parallaxHeader, 0.5f);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        setupMiniMap();
        // Property groups are set up before bindLog so that its loop finds propertyGroupFragments
        // filled and can update each of them.
        setupPropertyGroups();
        setupMediaFragment();
        bindLog();
        // Subscribing after the first bind means an update event only rebinds views that are
        // already filled.
        registerAll(logUpdateSubscriber);
    }

    @Override
    public void onPause() {
        unregisterAll(logUpdateSubscriber);
        super.onPause();
    }

    /**
     * Set a specific Log for the details fragment
     */
    public final void setLog(final Log log) {
        this.log = log;
        // getArguments() must not be null here, which holds for instances made by newInstance.
        getArguments().putParcelable("Log", log);
        // When the fragment isn't visible, binding waits for onResume, which runs the same four
        // steps.
        if (isVisible()) {
            setupMiniMap();
            setupPropertyGroups();
            setupMediaFragment();
            bindLog();
        }
    }

    private void setupMiniMap() {
        // A mini map already attached under the tag is reused as it is, even if the log has
        // changed; only a missing one is built from the current log's spot.
        miniMapFragment = (MiniMapFragment) getChildFragmentManager().findFragmentByTag(MINI_MAP_TAG);
        if (miniMapFragment == null) {
            miniMapFragment = MiniMapFragment.newInstanceWithSpot(log.getSpot());
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.parallax_header, miniMapFragment, MINI_MAP_TAG);
            // commit only schedules the add, but the field already holds the new fragment.
            transaction.commit();
        }
    }

    private void setupMediaFragment() {
        mediaFragment = (EmbeddedMediaCollectionFragment) getChildFragmentManager().findFragmentByTag(MEDIA_TAG);
        if (mediaFragment == null) {
            // The media fragment is built from the log, its attached media and its start time; an
            // existing one keeps what it was built with.
            mediaFragment = EmbeddedMediaCollectionFragment.newInstanceForLog(log,
                    log.getAttachedMedias(), log.getStartTimestamp());
            final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.media_container, mediaFragment, MEDIA_TAG);
            transaction.commit();
        }
    }

    private void setupPropertyGroups() {
        final BasePropertyGroupProvider propertyGroupProvider = new BasePropertyGroupProvider(
                getActivity(), apiConfiguration, log);
        // Each group needs its own child container in propertiesLayout. On a count mismatch
        // nothing is set up, and propertyGroupFragments keeps its previous value, which may be
        // null.
        if (propertiesLayout.getChildCount() != propertyGroupProvider.getGroupCount()) {
            Timber.e("Property group provider does not have the same number of groups as we have containers");
            return;
        }
        propertyGroupFragments = new PropertyGroupFragment[propertyGroupProvider.getGroupCount()];
        for (int i = 0; i < propertyGroupProvider.getGroupCount(); i++) {
            // Tags are the prefix plus the index; index 2, for example, gives
            // PROPERTIES_TAG_PREFIX + "2".
            propertyGroupFragments[i] = (PropertyGroupFragment) getChildFragmentManager()
                    .findFragmentByTag(
                            PROPERTIES_TAG_PREFIX + i);
            if (propertyGroupFragments[i] == null) {
                // create new fragment
                propertyGroupFragments[i] = PropertyGroupFragment.newInstance(false, false);
                // execute the transaction
                final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // The i-th group goes into the i-th child of propertiesLayout, using that child's
                // id as the container.
                transaction.add(propertiesLayout.getChildAt(i).getId(), propertyGroupFragments[i],
                        PROPERTIES_TAG_PREFIX + i);
                transaction.commit();
            }
            // The group is set on new and reused fragments alike, so the groups of a new log reach
            // every fragment.
            propertyGroupFragments[i].setPropertyGroup(propertyGroupProvider.getGroupAt(i));
        }
    }

    protected final void bindLog() {
        // When spot is null, the heading and geo path keep whatever they last showed.
        final SpotOverview spot = log.getSpot();
        if (spot != null) {
            spotName.setTitle(spot.getName());
            spotName.setActionButton(R.drawable.ic_heading_more, new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    startActivity(SpotDetailsActivity.createIntent(getActivity(), spot));
                }
            });
            // The geo path segments from AtlasHelper's static method are joined with a fixed
            // separator string.
            final String geoPath = Joiner.on(" \ufe65 ").join(
                    AtlasHelper.getGeoPathSegments(spot));
            spotGeoPath.setText(geoPath);
        }
        if (!Strings.isNullOrEmpty(log.getTitle())) {
            title.setText(log.getTitle());
            title.setVisibility(View.VISIBLE);
        } else {
            // Empty or null text hides the view, until a later bind has text for it.
            title.setVisibility(View.GONE);
        }
        if (!Strings.isNullOrEmpty(log.getDescription())) {
            description.setText(log.getDescription());
            description.setVisibility(View.VISIBLE);
        } else {
            description.setVisibility(View.GONE);
        }
        // A timestamp that JodaUtils rejects hides the time view instead of being printed.
        if (JodaUtils.isValidDateTime(log.getStartTimestamp())) {
            timestamp.setText(dateTimeFormatter
                    .print(log.getStartTimestamp()));
            timestamp.setVisibility(View.VISIBLE);
        } else {
            timestamp.setVisibility(View.GONE);
        }
        // The star count is five times the log's rating, so a rating of 0.8 gives 4.0.
        rating.setRating((float) (5d * log.getRating()));
        // This stays null if setupPropertyGroups returned on a count mismatch before it ever
        // filled the array.
        if (propertyGroupFragments != null) {
            for (int i = 0; i < propertyGroupFragments.length; i++) {
                propertyGroupFragments[i].updateView();
            }
        }
    }

    /**
     * This replaces the log field but not the arguments, so a view that is created again reads the
     * log last stored there.
     */
    private Object logUpdateSubscriber = new Object() {
        @Subscribe
        public void onLogUpdated(final OnLogUpdatedEvent event) {
            log = event.log;
            bindLog();
        }
    };

    /**
     * The log to display
     */
    Log log;

    /**
     * These are filled by the view injector in onCreateView and are null before that.
     */
    FrameLayout parallaxHeader;
    ParallaxScrollView parallaxScrollView;

    LinearLayout propertiesLayout;

    SimpleHeading spotName;
    TextView spotGeoPath;
    RatingBar rating;
    TextView description;
    TextView title;
    TextView timestamp;

    @Inject ApiConfiguration apiConfiguration;
    @Inject AtlasHelper atlasHelper;

    /**
     * The formatter prints the day unpadded, the month as text, a four-digit year, a comma, then
     * the 24-hour hour and the minute, each padded to two digits.
     */
    DateTimeFormatter dateTimeFormatter;
    {
        dateTimeFormatter = new DateTimeFormatterBuilder().appendDayOfMonth(1).appendLiteral(' ')
                .appendText(DateTimeFieldType.monthOfYear()).appendLiteral(' ').appendYear(4, 4).appendLiteral(", ").appendHourOfDay(2).appendLiteral(':')
                .appendMinuteOfHour(2).toFormatter();
    }

    MiniMapFragment miniMapFragment;
    EmbeddedMediaCollectionFragment mediaFragment;
    /**
     * There is one fragment per property group, indexed like the child containers of
     * propertiesLayout.
     */
    PropertyGroupFragment<Log>[] propertyGroupFragments;

    /**
     * Prefixing the tags with the class name keeps them apart from other tags in the child
     * fragment manager.
     */
    public static final String PROPERTIES_TAG_PREFIX = LogDetailsFragment.class
            .getName() + ".PropertiesFragment.";
    public static final String MINI_MAP_TAG = LogDetailsFragment.class.getName()
            + ".MiniMapFragment";
    public static final String MEDIA_TAG = LogDetailsFragment.class.getName() + ".MediaFragment";
}
