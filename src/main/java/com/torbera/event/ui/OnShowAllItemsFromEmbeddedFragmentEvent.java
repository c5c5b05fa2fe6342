package com.torbera.event.ui;

import com.torbera.fragment.WannaFragment;

/**
 * The event that is dispatched to see all items available for this fragment.
 */
public class OnShowAllItemsFromEmbeddedFragmentEvent {
    public WannaFragment fragment;

    /**
     * fragment is the embedded fragment whose complete item list is requested.
     */
    public OnShowAllItemsFromEmbeddedFragmentEvent(WannaFragment fragment) {
        this.fragment = fragment;
    }
}
