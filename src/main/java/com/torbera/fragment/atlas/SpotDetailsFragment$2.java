package com.torbera.fragment.atlas;

import android.view.View;

import com.torbera.activity.SpotAtlasActivity;

class SpotDetailsFragment$2 implements View.OnClickListener {

    final SpotDetailsFragment fragment;

    SpotDetailsFragment$2(SpotDetailsFragment spotdetailsfragment) {
        super();
        fragment = spotdetailsfragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the atlas for this spot. The listener is installed only when the spot has a
        // location.
        fragment.startActivity(SpotAtlasActivity.createIntentForSpot(fragment.getActivity(), fragment.spot));
    }
}
