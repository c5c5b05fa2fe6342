/*
 * Selection event carrying the picked Log. The field is public and not final, and toString reports
 * it through Guava's helper.
 */
package com.torbera.event.selection;

import com.google.common.base.MoreObjects;
import com.torbera.api.model.log.Log;

public class OnLogPickedEvent {

    // picked log
    public Log log;

    /**
     * Constructor.
     *
     * @param log The picked log
     */
    public OnLogPickedEvent(Log log) {
        this.log = log;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("spot", this.log)
                .toString();
    }
}
