package com.torbera.event.search;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;
import com.google.common.base.Strings;

/**
 * Search request whose query is normalised once, at construction.
 */
public class OnSearchEvent {

    // Query, trimmed and lower-cased; absent when empty
    public Optional<String> query;

    /**
     * Constructor.
     *
     * @param query Search query
     */
    public OnSearchEvent(String query) {
        // A null, empty or whitespace-only input gives absent. For example, " Bay " becomes "bay".
        this.query = Optional.fromNullable(Strings.emptyToNull(Strings.nullToEmpty(query).trim().toLowerCase()));
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("query", this.query)
                .toString();
    }
}
