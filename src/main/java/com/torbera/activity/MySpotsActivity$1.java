/*
 * Otto subscriber for the spots screen that keeps a reference to its activity. A picked spot opens
 * SpotDetailsActivity for that spot, and a finished collection load with nothing to show brings up
 * an error crouton.
 */
package com.torbera.activity;

import com.squareup.otto.Subscribe;
import com.torbera.api.model.spot.SpotOverviewList;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotCollectionLoadingEvent;
import com.torbera.event.selection.OnSpotPickedEvent;
import com.torbera.wannasurf.R;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;

/*
 * Bus subscriber of the spots browser.
 */

class MySpotsActivity$1 {
    final MySpotsActivity activity;

    MySpotsActivity$1(MySpotsActivity activity) {
        this.activity = activity;
    }

    @Subscribe
    public void onSpotPickedEvent(final OnSpotPickedEvent event) {
        activity.startActivity(SpotDetailsActivity.createIntent(this.activity, event.spot));
    }

    @Subscribe
    public void onSpotCollectionLoadingEvent(final OnSpotCollectionLoadingEvent event) {
        // Only DATA_READY events are checked; other statuses are ignored. When
        // event.getData().isPresent() is false the count is taken as 0, so that case shows the same
        // no-spots notice as an empty list.
        if (event.getStatus() == OnDataLoadingEvent.Status.DATA_READY) {
            final int spotCount = event.getData()
                    .isPresent() ? ((SpotOverviewList) event.getData().get()).size() : 0;
            if (spotCount == 0) {
                Crouton.showText(this.activity, R.string.error_no_spots_to_display, Style.ALERT);
            }
        }
    }
}
