package com.torbera.event;

import com.google.common.base.MoreObjects;

/**
 * Announces the premium status. Premium features are open only when the status is known
 * (initialized) and premium has been bought.
 */
public class OnPremiumStatusUpdatedEvent {

    // premium has been bought
    public boolean premium;

    // the purchase state has been read from billing
    public boolean initialized;

    /**
     * Constructor.
     *
     * @param premium     Whether premium has been bought
     * @param initialized Whether the purchase state is known
     */
    public OnPremiumStatusUpdatedEvent(boolean premium, boolean initialized) {
        this.premium = premium;
        this.initialized = initialized;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("premium", this.premium)
                .add("initialized", this.initialized)
                .toString();
    }
}
