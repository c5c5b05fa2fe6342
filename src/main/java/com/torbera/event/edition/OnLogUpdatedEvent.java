package com.torbera.event.edition;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.Log;

/**
 * Announces that a log was changed on the server; the log is stored as given.
 */
public class OnLogUpdatedEvent {

    // changed log
    public Log log;

    /**
     * Constructor.
     *
     * @param log The changed log
     */
    public OnLogUpdatedEvent(Log log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("log", this.log)
                .toString();
    }
}
