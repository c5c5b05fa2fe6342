/*
 * Loading event for a LogList. The status-only constructor gives absent data, and the other
 * constructor stores the given Optional as is.
 */
package com.torbera.event.loading;

import com.google.common.base.Optional;
import com.torbera.api.model.log.LogList;

public class OnLogCollectionLoadingEvent extends OnDataLoadingEvent<LogList> {

    public OnLogCollectionLoadingEvent(Status status) {
        super(status);
    }

    public OnLogCollectionLoadingEvent(Status status, Optional<LogList> data) {
        super(status, data);
    }
}
