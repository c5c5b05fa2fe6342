/*
 * Otto producer on the activity bus that answers each new subscriber with a user-spots search
 * matching the action bar tab selected at that moment.
 */
package com.torbera.activity;

import com.squareup.otto.Produce;
import com.torbera.event.search.OnSearchSpotsEvent;

/*
 * Produces the initial search event for the selected tab.
 */

class MySpotsActivity$2 {
    final MySpotsActivity activity;

    MySpotsActivity$2(MySpotsActivity activity) {
        this.activity = activity;
    }

    @Produce
    public OnSearchSpotsEvent.OnSearchUserSpotsEvent initialSearchEvent() {
        // Relies on the action bar having a selected tab. Positions other than 0 and 1 throw, so a
        // third tab in MySpotsActivity needs a case here and in MySpotsActivity$3.
        final int position = this.activity.getActionBar().getSelectedTab().getPosition();
        switch (position) {
            case 0:
                // favourites tab
                return new OnSearchSpotsEvent.OnSearchUserSpotsEvent(2);
            case 1:
                // visited tab
                return new OnSearchSpotsEvent.OnSearchUserSpotsEvent(1);
            default:
                throw new RuntimeException("Unhandled actionbar navigation item in " +
                        "MySpotsActivity");
        }
    }
}
