package com.torbera.event.ui;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.base.MediaList;

/**
 * The event that is emitted when one wants to browse a given {@link com.torbera.api.model.base.MediaList}.
 */
public class OnBrowseMediaListEvent {

    public MediaList mediaList;
    public int startingPosition;

    /**
     * startingPosition is the index within mediaList where browsing begins. It is not
     * range-checked here, and mediaList is not null-checked.
     */
    public OnBrowseMediaListEvent(MediaList mediaList, int startingPosition) {
        this.mediaList = mediaList;
        this.startingPosition = startingPosition;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this).add("startingPosition", startingPosition).add("mediaList", mediaList).toString();
    }
}
