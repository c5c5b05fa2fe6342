package com.torbera.fragment.atlas;

import com.google.common.base.Predicate;
import com.torbera.api.model.spot.SpotOverview;

class SpotCollectionLoaderFragment$SpotPredicate implements Predicate<SpotOverview> {

    /**
     * The outer class's assertion status decides whether a null query is checked.
     */
    private static final boolean assertionsDisabled = !SpotCollectionLoaderFragment.class
            .desiredAssertionStatus();

    String query;
    final SpotCollectionLoaderFragment fragment;

    @Override
    public final boolean apply(SpotOverview obj) {
        // Null items are excluded. The match is a case-insensitive substring on the name.
        if(obj == null)
            return false;
        else
            return obj.getName().toLowerCase().contains(query);
    }

    public SpotCollectionLoaderFragment$SpotPredicate(SpotCollectionLoaderFragment spotcollectionloaderfragment, CharSequence charsequence) {
        super();
        fragment = spotcollectionloaderfragment;
        // With assertions enabled, a null query throws AssertionError. With them disabled,
        // toString throws NullPointerException.
        if(!(!assertionsDisabled && charsequence == null)) {
            // The query is trimmed and lowercased once, so apply only needs to lowercase each
            // name.
            query = charsequence.toString().trim().toLowerCase();
            return;
        }
        else {
            throw new AssertionError();
        }
    }
}
