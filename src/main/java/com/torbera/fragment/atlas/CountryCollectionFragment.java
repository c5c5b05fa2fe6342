/*
 * Shows the list of countries through the injected CountryCollectionAdapter within
 * CollectionFragment, and reports a tapped country as an OnCountryPickedEvent. Loading updates
 * reach the list through loadingSubscriber, which is handed over in onResume and removed in
 * onPause, so it is attached only while the fragment is resumed.
 */
package com.torbera.fragment.atlas;

import android.os.Bundle;
import android.os.Parcelable;

import com.squareup.otto.Subscribe;
import com.torbera.adapter.CollectionAdapter;
import com.torbera.adapter.CountryCollectionAdapter;
import com.torbera.api.model.country.CountryOverview;
import com.torbera.event.loading.OnCountryCollectionLoadingEvent;
import com.torbera.event.selection.OnCountryPickedEvent;
import com.torbera.fragment.CollectionFragment;
import com.torbera.wannasurf.R;

import javax.inject.Inject;

public class CountryCollectionFragment extends CollectionFragment {

    @Inject CountryCollectionAdapter adapter;

    private Object loadingSubscriber = new LoadingSubscriber(this);

    // region Static

    public static CountryCollectionFragment newInstance() {
        // The adapter field is filled later by injection, not by this method.
        return new CountryCollectionFragment();
    }

    // endregion

    // region Overrides

    @Override public final int getLayoutId() {
        return R.layout.fragment_country_collection;
    }

    @Override public final CollectionAdapter getAdapter() {
        return adapter;
    }

    @Override public void onResume() {
        super.onResume();
        registerAll(loadingSubscriber);
    }

    @Override public void onPause() {
        unregisterAll(loadingSubscriber);
        super.onPause();
    }

    @Override public final void initViews(Bundle savedInstanceState) {
        // The counter heading is added before the superclass sets up the remaining views.
        addCounterHeading(R.plurals.country_collection_heading);
        super.initViews(savedInstanceState);
    }

    @Override public final void onItemPicked(Parcelable item) {
        // Items are cast to CountryOverview, so the adapter must hold only that type.
        CountryOverview countryOverview = (CountryOverview) item;
        postActivityEvent(new OnCountryPickedEvent(countryOverview));
    }

    // endregion

    /*
     * Otto subscriber that switches on event.getStatus(). IN_PROGRESS calls showLoading, DATA_READY passes
     * event.getData() to setCollection, and ERROR calls showEmptyState; any other value does nothing.
     */
    static class LoadingSubscriber {
        LoadingSubscriber(CountryCollectionFragment fragment) {
            this.fragment = fragment;
        }

        final CountryCollectionFragment fragment;

        @Subscribe public void onLoadingEvent(OnCountryCollectionLoadingEvent event) {
            switch (event.getStatus()) {
                case IN_PROGRESS:
                    fragment.showLoading();
                    break;
                case DATA_READY:
                    fragment.setCollection(event.getData());
                    break;
                case ERROR:
                    fragment.showEmptyState();
                    break;
            }
        }
    }
}
