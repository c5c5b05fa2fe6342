/*
 * Shows the selected country's flag and a zone browser, reacting to country-details loading
 * events. selectedOverview is assigned from outside. onResume registers the subscriber and draws
 * the flag, and onPause unregisters, so events only reach the views while the fragment is resumed.
 * Loading events fill or reset the ZoneBrowser and toggle the activity's loading indicator. A
 * request to browse sub-zones scrolls the page to the browser.
 */
package com.torbera.fragment.atlas;

import android.graphics.drawable.PictureDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.bumptech.glide.GenericTranscodeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.caverock.androidsvg.SVG;
import com.google.common.base.Optional;
import com.squareup.otto.Subscribe;
import com.torbera.api.model.country.CountryDetails;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.event.loading.OnCountryDetailsLoadingEvent;
import com.torbera.event.loading.OnDataLoadingEvent.Status;
import com.torbera.event.ui.OnBrowseSubZonesOfZoneEvent;
import com.torbera.event.ui.OnUpdateLoadingIndicatorEvent;
import com.torbera.fragment.WannaFragment;
import com.torbera.util.AtlasHelper;
import com.torbera.util.glide.SvgDecoder;
import com.torbera.util.glide.SvgDrawableTranscoder;
import com.torbera.util.glide.SvgSoftwareLayerSetter;
import com.torbera.wannasurf.R;
import com.torbera.widget.ZoneBrowser;

import java.io.InputStream;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class CountryDetailsFragment extends WannaFragment {
    public static CountryDetailsFragment newInstance() {
        return new CountryDetailsFragment();
    }

    /**
     * Absent until set by the caller; while it is absent, loadFlag draws nothing.
     */
    public Optional<CountryOverview> selectedOverview = Optional.absent();
    Optional<CountryDetails> details = Optional.absent();

    /**
     * flag and scrollView are package-private so the view binder can assign them. They stay null
     * until onCreateView binds them.
     */
    ImageView flag;

    public ZoneBrowser zoneBrowser;

    ScrollView scrollView;


    @Inject
    AtlasHelper atlasHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_country_details, container, false);
        // Binds flag, zoneBrowser and scrollView from the inflated layout; the subscriber and
        // loadFlag rely on them being set.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        registerAll(subscriber);
        loadFlag();
    }

    @Override
    public void onPause() {
        unregisterAll(subscriber);
        super.onPause();
    }

    /**
     * Picks the flag source in this order: an SVG raw resource, then the bitmap id from
     * AtlasHelper, then a fixed missing-flag drawable.
     */
    public final void loadFlag() {
        if (selectedOverview.isPresent()) {
            CountryOverview overview = selectedOverview.get();
            // the vector flag is a raw resource named after the extended ISO code
            int svgResId = 0;
            if (overview.getExtendedIsoCode() != null) {
                // Lower-casing uses Locale.US so the resource name does not change with the device
                // language; for example, extended ISO code "BR" gives flag_ve_br. getIdentifier
                // returns 0 when no such raw resource exists, which sends the code to the bitmap
                // fallback.
                String resName = "flag_ve_" + overview.getExtendedIsoCode().toLowerCase(Locale.US);
                svgResId = atlasHelper.context.getResources().getIdentifier(resName, "raw", atlasHelper.context.getPackageName());
            }
            if (svgResId == 0) {
                Timber.v("Country flag [VE] is missing for: " + overview.toString());
            }

            if (svgResId != 0) {
                // Builds an SVG-decoding request from the generic request so the raw stream is
                // decoded as SVG and transcoded to a PictureDrawable.
                GenericTranscodeRequest<Integer, InputStream, SVG> request = Glide.with(getActivity())
                        .using(Glide.buildStreamModelLoader(Integer.class, getActivity()), InputStream.class).load(svgResId).as(SVG.class);
                SvgDrawableTranscoder transcoder = new SvgDrawableTranscoder();
                // Disk caching is turned off for the SVG result. If loading fails, Glide shows the
                // missing-flag drawable.
                request.transcode(transcoder, PictureDrawable.class).diskCacheStrategy(DiskCacheStrategy.NONE).decoder(new SvgDecoder())
                        .listener(new SvgSoftwareLayerSetter<Integer>()).error(R.drawable.img_country_flag_missing)
                        .animate(android.R.anim.fade_in).into(flag);
            } else {
                int resId = atlasHelper.getFlagResId(selectedOverview.get());
                if(resId != 0) {
                    // Shows the missing-flag drawable as a placeholder while the bitmap loads.
                    Glide.with(getActivity()).load(resId).asBitmap().placeholder(R.drawable.img_country_flag_missing).centerCrop().fitCenter().into(flag);
                } else {
                    flag.setImageResource(R.drawable.img_country_flag_missing);
                }
            }
        }
    }

    private Object subscriber = new Object() {

        @Subscribe
        public void onCountryDetailsLoadingEvent(OnCountryDetailsLoadingEvent event) {
            // details is replaced with the event's data whatever the status, so it always reflects
            // the last event received.
            details = event.getData();

            // There are three outcomes. Ready data fills the browser for the event's zone and
            // hides the indicator. IN_PROGRESS shows a loading state for the selected country, or
            // for null if none is selected, and shows the indicator. Anything else, including
            // UNKNOWN, ERROR or DATA_READY without data, resets the browser and hides the
            // indicator.
            if (event.getStatus() == Status.DATA_READY && details.isPresent()) {
                // Note: Country Details loader also handles OnBrowseSubZonesOfZoneEvent !
                zoneBrowser.browseSubZones(details.get(), event.zone);
                postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));
            } else if (event.getStatus() == Status.IN_PROGRESS) {
                zoneBrowser.setLoading(selectedOverview.orNull());
                postActivityEvent(new OnUpdateLoadingIndicatorEvent(true));
            } else {
                zoneBrowser.reset();
                postActivityEvent(new OnUpdateLoadingIndicatorEvent(false));
            }
        }

        // Scrolls vertically so the top of the zone browser lines up with the top of the scroll
        // view.
        @Subscribe
        public void onBrowseSubZonesOfZoneEvent(OnBrowseSubZonesOfZoneEvent event) {
            // scroll to zone browser
            scrollView.smoothScrollTo(0, zoneBrowser.getTop());
        }
    };

}
