/*
 * Shows a list of Parcelable items from an ApiObjectList in a HeaderGridView, behind a
 * ProgressPanel that switches between loading, empty and content states. Subclasses supply the
 * layout, the adapter and what happens when an item is picked; setCollection refills the adapter
 * and reapplies the current search filter. A search subscriber and an optional counter-header
 * observer are registered only between onResume and onPause. addCounterHeading must run before
 * onCreateView, because initViews adds the header to the grid there.
 */
package com.torbera.fragment;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.android.widget.HeaderGridView;
import com.google.common.base.Optional;
import com.marvinlabs.widget.progresspanel.ProgressPanel;
import com.squareup.otto.Subscribe;
import com.torbera.adapter.CollectionAdapter;
import com.torbera.api.model.base.ApiObjectList;
import com.torbera.event.search.OnSearchEvent;
import com.torbera.wannasurf.R;
import com.torbera.widget.CounterHeading;

/**
 * The base class for all collection based fragments.
 */
public abstract class CollectionFragment
        <ItemT extends Parcelable, CollectionT extends ApiObjectList<ItemT>, AdapterT extends CollectionAdapter<ItemT, ?>, HeaderViewT extends View>
        extends WannaFragment
        implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Both view fields are assigned by ButterKnife.inject in onCreateView and are null before it.
     */
    ProgressPanel progressPanel;
    HeaderGridView collectionView;
    /**
     * Set only by addCounterHeading; initViews adds it to the grid, so it must be set before the
     * view is created.
     */
    Optional<HeaderViewT> header = Optional.absent();

    /**
     * Non-null only after addCounterHeading; onResume and onPause register and unregister it on
     * the adapter.
     */
    DataSetObserver observer = null;

    /**
     * Last query from OnSearchEvent; when absent, applyFilter passes null to the adapter's filter.
     */
    Optional<String> filter = Optional.absent();
    Optional<CollectionT> collection = Optional.absent();

    /**
     * Get the layout for this fragment.
     */
    public abstract int getLayoutId();

    /**
     * Get the adapter.
     */
    public abstract AdapterT getAdapter();

    /**
     * Notification that an item was picked.
     */
    public abstract void onItemPicked(ItemT item);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // Views must be bound before initViews, which uses collectionView and progressPanel.
        ButterKnife.inject(this, rootView);

        initViews(savedInstanceState);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getAdapter is called on each use, so it must keep returning this same instance for the
        // observer pairs and setCollection to act on the grid's adapter.
        collectionView.setAdapter(getAdapter());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (observer != null) {
            getAdapter().registerDataSetObserver(observer);
        }

        // The search subscriber is live only while resumed, so queries posted while paused do not
        // change the filter.
        registerAll(busSubscriber);
    }

    @Override
    public void onPause() {
        if (observer != null) {
            getAdapter().unregisterDataSetObserver(observer);
        }

        unregisterAll(busSubscriber);
        super.onPause();
    }

    /**
     * Show the loading state.
     */
    public final void showLoading() {
        // Hides the content so the panel shows loading until setCollection or showEmptyState shows
        // content again.
        progressPanel.setContentShown(false);
    }

    /**
     * Set the collection as the content of this fragment.
     *
     * @param newCollection The new collection
     */
    public final void setCollection(Optional<CollectionT> newCollection) {
        this.collection = newCollection;

        AdapterT adapter = getAdapter();
        // Both lists are emptied before refilling, so a present collection replaces earlier items
        // rather than appending; an absent one leaves the adapter empty.
        synchronized (adapter.allItems) {
            adapter.allItems.clear();
        }
        adapter.visibleItems.clear();

        if (newCollection.isPresent()) {
            adapter.addItems(newCollection.get().getItems());
        }

        // Reapplies the current query to the new items; applyFilter also sets the empty state from
        // the adapter count, which the next line then overrides.
        applyFilter();
        adapter.notifyDataSetChanged();
        // Empty here means no collection or a collection without items; a query that matches
        // nothing does not set the empty state at this point.
        progressPanel.setContentEmpty(!newCollection.isPresent() || newCollection.get().isEmpty());
        progressPanel.setContentShown(true);

    }

    /**
     * Show the empty state
     */
    public final void showEmptyState() {
        progressPanel.setContentEmpty(true);
        progressPanel.setContentShown(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header views take the first grid positions, so the position is shifted; e.g. with one
        // counter header, position 3 maps to adapter item 2.
        int headerCount = collectionView.getHeaderViewCount();
        onItemPicked(getAdapter().getItem(position - headerCount));
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // A long click also counts as a pick, and returning true consumes it so no ordinary click
        // follows.
        int headerCount = collectionView.getHeaderViewCount();
        onItemPicked(getAdapter().getItem(position - headerCount));
        return true;
    }

    // ===========================================================
    // Support methods
    // ===========================================================

    /**
     * To be called before {@link #initViews(android.os.Bundle)} if a counter should be
     * displayed in the fragment that represents the number of items displayed in the adapter.
     *
     * @param labelResId The ID for the resource to use as label
     */
    public final void addCounterHeading(int labelResId) {
        // One side-spacing dimension is used for all four margins and the heading's padding.
        int margin = getResources().getDimensionPixelSize(R.dimen.widgetSideSpacing);
        ViewGroup.MarginLayoutParams lps = new ViewGroup.MarginLayoutParams
                (ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lps.setMargins(margin, margin, margin, margin);

        CounterHeading heading = new CounterHeading(getActivity());
        heading.setPadding(margin, margin, margin, margin);
        // Starts invisible; CounterHeadingUpdater shows it the first time the adapter reports a
        // change.
        heading.setVisibility(View.INVISIBLE);
        // The cast is unchecked and holds only when HeaderViewT accepts a CounterHeading.
        this.header = Optional.fromNullable((HeaderViewT) heading);

        observer = new CounterHeadingUpdater(this, labelResId);
    }

    private void applyFilter() {
        AdapterT adapter = getAdapter();

        if (filter.isPresent()) {
            adapter.filter.filter(filter.get());
        } else {
            adapter.filter.filter(null);
        }

        // A count of 0 or below shows the empty state; content is shown either way, ending any
        // loading view.
        progressPanel.setContentEmpty(adapter.getCount() <= 0);
        progressPanel.setContentShown(true);
    }

    /**
     * Reagent to the change of a search query in the action bar.
     */
    private Object busSubscriber = new Object() {
        @Subscribe
        public void onSearchEvent(OnSearchEvent event) {
            // Stores the query even when absent, so a cleared search removes filtering in the
            // following applyFilter.
            filter = event.query;
            applyFilter();
        }
    };

    public void initViews(Bundle savedInstanceState) {
        if (header.isPresent()) {
            // Added with null data and selectable true, so the header takes grid position 0 and
            // shifts item positions by one.
            collectionView.addHeaderView(header.get(), null, true);
        }

        collectionView.setOnItemClickListener(this);
        collectionView.setOnItemLongClickListener(this);
        // Starts in the loading state, without animation, until content is set.
        progressPanel.setContentShownNoAnimation(false);
    }

    /**
     * Keeps the counter heading in sync with the number of items in the adapter.
     */
    public static class CounterHeadingUpdater extends DataSetObserver {

        /**
         * Raw-typed reference to the owning fragment, read on each change for its header and
         * adapter count.
         */
        final CollectionFragment fragment;
        final int labelResId;

        /**
         * labelResId is passed straight to updateCounter as the plurals resource of the heading.
         */
        public CounterHeadingUpdater(CollectionFragment fragment, int labelResId) {
            this.fragment = fragment;
            this.labelResId = labelResId;
        }

        @Override
        public void onChanged() {
            // Does nothing while no header is set or the header is not a CounterHeading; otherwise
            // the count, e.g. 12 items, is written with labelResId and the heading made visible.
            if (fragment.header.isPresent()) {

                View headerViewCandidate = (View) fragment.header.get();

                if (!(headerViewCandidate instanceof CounterHeading)) {
                    return;
                }

                CounterHeading heading = (CounterHeading) headerViewCandidate;
                heading.updateCounter(fragment.getAdapter().getCount(), labelResId);
                heading.setVisibility(View.VISIBLE);

            }
        }
    }
}
