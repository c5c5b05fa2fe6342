package com.torbera.fragment.account;

import com.squareup.otto.Produce;
import com.torbera.event.loading.OnUserLoadingEvent;

class UserLoaderFragment$2 {
    final UserLoaderFragment fragment;

    UserLoaderFragment$2( UserLoaderFragment userloaderfragment)
    {
        fragment = userloaderfragment;
    }

    @Produce
    public OnUserLoadingEvent initialLoadingEvent()
    {
        // New subscribers get the latest status at once, UNKNOWN if loading has not begun.
        return fragment.getLoadingEvent();
    }
}
