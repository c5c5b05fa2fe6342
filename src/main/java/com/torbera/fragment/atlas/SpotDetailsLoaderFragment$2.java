package com.torbera.fragment.atlas;

import com.squareup.otto.Produce;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;

class SpotDetailsLoaderFragment$2 {
    final SpotDetailsLoaderFragment fragment;

    SpotDetailsLoaderFragment$2(SpotDetailsLoaderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Otto calls this when a subscriber registers, so a late listener immediately gets the current
     * event, UNKNOWN if none exists.
     */
    @Produce
    public OnSpotDetailsLoadingEvent initialLoadingEvent() {
        return fragment.getLoadingEvent();
    }
}
