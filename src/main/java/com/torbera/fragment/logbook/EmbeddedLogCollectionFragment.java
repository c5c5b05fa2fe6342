/*
 * Fragment that shows logs from a LogList in a grid. When maxDisplayedItems is positive, it shows
 * at most that many logs, while updateCounts receives the full list size. The list comes from the
 * "LogList" argument or from setLogList. Either way, onViewReady builds a fresh adapter, fills it
 * and hands it to the grid. Tapping a cell opens the details screen for that log.
 */
package com.torbera.fragment.logbook;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.torbera.activity.LogDetailsActivity;
import com.torbera.adapter.LogCollectionAdapter;
import com.torbera.api.model.log.Log;
import com.torbera.api.model.log.LogList;
import com.torbera.fragment.EmbeddedFragment;
import com.torbera.wannasurf.R;

/**
 * This fragment displays a collection of {@link com.torbera.api.model.log.Log}s
 * in a grid.
 *
 * @see com.torbera.api.model.log.LogList
 * @see com.torbera.api.model.log.Log
 */
public class EmbeddedLogCollectionFragment extends EmbeddedFragment
        implements AdapterView.OnItemClickListener
{
    // ==========================================================================================
    //                          ATTRIBUTES / INJECT VIEW
    // ==========================================================================================
    GridView grid;

    // ==========================================================================================
    //                                  ATTRIBUTES
    // ==========================================================================================
    LogList logList;

    /**
     * Replaced by a new instance on every onViewReady call, so items never pile up across list
     * changes.
     */
    LogCollectionAdapter adapter;

    // ==========================================================================================
    //                              CONSTRUCTION / INITIALIZATION
    // ==========================================================================================
    public static EmbeddedLogCollectionFragment newInstance(LogList logList, int maxDisplayedItems)
    {
        EmbeddedLogCollectionFragment fragment = new EmbeddedLogCollectionFragment();
        Bundle args = new Bundle(1);
        args.putParcelable("LogList", logList);
        // The one-argument overload passes -1. Like any value of zero or below, that turns the
        // limit off in onViewReady.
        args.putInt("MaxDisplayedItems", maxDisplayedItems);
        fragment.setArguments(args);

        return fragment;
    }

    public static EmbeddedLogCollectionFragment newInstance(LogList logList)
    {
        return newInstance(logList, -1);
    }

    // ==========================================================================================
    //                              OVERRIDE WANNA FRAGMENT
    // ==========================================================================================
    @Override
    public final int getLayoutId()
    {
        return R.layout.fragment_embedded_log_collection;
    }

    // ==========================================================================================
    //                                      IMPLEMENTATION
    // ==========================================================================================
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position indexes the adapter, which holds only the displayed subset, so it always maps
        // to a log that is shown.
        Log log = adapter.getItem(position);
        startActivity(LogDetailsActivity.newViewIntent(getActivity(), log));
    }

    // ==========================================================================================
    //                                      USER INTERACTION
    // ==========================================================================================
    public final void setLogList(LogList logList)
    {
        // Rebuilds the grid at once, so this must only be called after the view is bound; until
        // then grid is null.
        this.logList = logList;
        onViewReady();
    }

    // ==========================================================================================
    //                                      UI MANIPULATION
    // ==========================================================================================
    @Override
    public final void onViewReady()
    {
        adapter = new LogCollectionAdapter(getActivity());
        if (logList != null)
        {
            //Limiting the number of displayed items
            if (maxDisplayedItems > 0 && logList.size() > maxDisplayedItems)
            {
                adapter.addItems(logList.getItems().subList(0, maxDisplayedItems));
            } else
            {
                adapter.addItems(logList.getItems());
            }

            updateCounts(logList.size(), R.plurals.log_collection_heading, false);
        }
        else
        {
            // Without a list, the grid gets an empty adapter and the count is 0.
            updateCounts(0, R.plurals.log_collection_heading, false);
        }
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
    }
}
