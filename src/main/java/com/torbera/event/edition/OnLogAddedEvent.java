package com.torbera.event.edition;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.Log;

/**
 * Announces that a log was added on the server; the log is stored as given.
 */
public class OnLogAddedEvent {

    // added log
    public Log log;

    /**
     * Constructor.
     *
     * @param log The added log
     */
    public OnLogAddedEvent(Log log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("log", this.log)
                .toString();
    }
}
