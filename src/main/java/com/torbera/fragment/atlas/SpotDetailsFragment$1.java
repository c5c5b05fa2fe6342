package com.torbera.fragment.atlas;

import com.squareup.otto.Subscribe;
import com.torbera.api.model.spot.SpotDetails;
import com.torbera.event.loading.OnDataLoadingEvent;
import com.torbera.event.loading.OnSpotDetailsLoadingEvent;

class SpotDetailsFragment$1 {

    final SpotDetailsFragment fragment;

    SpotDetailsFragment$1(SpotDetailsFragment spotdetailsfragment) {
        super();
        fragment = spotdetailsfragment;
    }

    @Subscribe
    public void onSpotDetailsLoadingEvent(OnSpotDetailsLoadingEvent onspotdetailsloadingevent) {
        SpotDetailsFragment spotdetailsfragment = fragment;
        // details is overwritten by every event, including ones that are not ready. Absent data
        // stops later updates but does not clear what is already shown.
        spotdetailsfragment.details = onspotdetailsloadingevent.getData();
        if(onspotdetailsloadingevent.getStatus() == OnDataLoadingEvent.Status.DATA_READY && fragment.details.isPresent()) {
            spotdetailsfragment = fragment;
            if(spotdetailsfragment.details.isPresent()) {
                SpotDetails spotdetails = spotdetailsfragment.details.get();
                // The rating is scaled by 5. For example, 0.8 becomes 4 stars.
                spotdetailsfragment.ratingBar.setRating((float)(spotdetails.getRating() * 5D));
                spotdetailsfragment.updatePropertyGroups();
                spotdetailsfragment.updateMediaFragment();
            }
        }
    }
}
