package com.torbera.event.ui;

/**
 * This event tells if an activity is loading or not.
 */
public class OnUpdateLoadingIndicatorEvent {

    public boolean loading;

    /**
     * true reports that loading is in progress, false that it ended.
     */
    public OnUpdateLoadingIndicatorEvent(boolean loading) {
        this.loading = loading;
    }
}
