/*
 * Tab listener that posts a user-spots search each time a tab is selected. It uses the same
 * mapping as MySpotsActivity$2: position 0 (favourites) passes 2 and position 1 (visited) passes
 * 1.
 */
package com.torbera.activity;

import android.app.ActionBar;
import android.app.FragmentTransaction;

import com.torbera.event.search.OnSearchSpotsEvent;

/*
 * Posts a new search event when a tab gets selected.
 */

class MySpotsActivity$3 implements ActionBar.TabListener {
    final MySpotsActivity activity;

    MySpotsActivity$3(MySpotsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
        // Posting here covers tab changes after startup, while MySpotsActivity$2 covers
        // subscribers that register later; both must keep the same arguments.
        switch (tab.getPosition()) {
            case 0:
                // favourites tab
                this.activity.postEvent(new OnSearchSpotsEvent.OnSearchUserSpotsEvent(2));
                break;
            case 1:
                // visited tab
                this.activity.postEvent(new OnSearchSpotsEvent.OnSearchUserSpotsEvent(1));
                break;
            default:
                throw new RuntimeException("Unhandled actionbar navigation item in " +
                        "MySpotsActivity");
        }
    }

    /**
     * Unselecting or reselecting a tab posts nothing, so tapping the current tab again does not
     * repeat the search.
     */
    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
    }
}
