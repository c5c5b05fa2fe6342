/*
 * Base for fragments shown inside other screens: onCreateView inflates the subclass layout, binds
 * the heading and show-all button, reads maxDisplayedItems from the arguments, then calls
 * onViewReady for subclass setup. Pressing show-all posts an
 * OnShowAllItemsFromEmbeddedFragmentEvent carrying this fragment, and updateCounts keeps the
 * heading and button in step with a total count.
 */
package com.torbera.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;

import com.f2prateek.dart.Dart;
import com.torbera.event.ui.OnShowAllItemsFromEmbeddedFragmentEvent;
import com.torbera.widget.CounterHeading;

/**
 * The base class for embedded fragments (to be displayed in other fragments).
 */
public abstract class EmbeddedFragment extends WannaFragment {

    public CounterHeading heading;

    Button showAllButton;

    public int maxDisplayedItems;

    /**
     * Get the layout.
     */
    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, rootView);
        // The arguments must include MaxDisplayedItems, or injection throws.
        Dart.inject(this, getArguments());
        onViewReady();

        return rootView;
    }

    /*
     * Callback when view is ready for adjustments
     */
    public void onViewReady() {
    }

    public void onShowAllButtonClicked() {
        postActivityEvent(new OnShowAllItemsFromEmbeddedFragmentEvent(this));
    }

    // ===========================================
    // Support
    // ===========================================

    public final void updateCounts(int totalCount, int labelId, boolean forced) {
        heading.updateCounter(totalCount, labelId);

        // Show-all appears only when a positive limit is exceeded and forced is false; e.g. limit
        // 5 with total 8 shows it, and limit 0 never does.
        if (maxDisplayedItems > 0 && totalCount > maxDisplayedItems) {
            showAllButton.setVisibility(forced ? View.INVISIBLE : View.VISIBLE);
        } else {
            showAllButton.setVisibility(View.INVISIBLE);
        }
    }

}
