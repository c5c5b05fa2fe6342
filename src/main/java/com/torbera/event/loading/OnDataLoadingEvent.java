package com.torbera.event.loading;

import com.google.common.base.MoreObjects;
import com.google.common.base.Optional;

/**
 * @param <DataT> the type of the data to be loaded
 */
public class OnDataLoadingEvent<DataT> {
    /**
     * Mutable and visible to subclasses; the getters are final, so subclasses cannot change how
     * these values are read.
     */
    protected Status status;
    protected Optional<DataT> data;

    /**
     * Constructor without data.
     *
     * @param status Status of the data
     */
    public OnDataLoadingEvent(Status status) {
        // Uses an absent Optional rather than null, so getData() never returns null through this
        // path.
        this(status, Optional.<DataT>absent());
    }

    /**
     * Constructor.
     *
     * @param status Status of the data
     * @param data Loaded data
     */
    public OnDataLoadingEvent(Status status, Optional<DataT> data) {
        this.status = status;
        // Stored as given; a null Optional passed here is kept as null.
        this.data = data;
    }

    /**
     * Get the status
     */
    public final Status getStatus() {
        return this.status;
    }

    /**
     * Get the data
     */
    public final Optional<DataT> getData() {
        return this.data;
    }

    @Override
    public String toString() {
        // Prints both fields, including the Optional wrapper, for logging and debugging.
        return MoreObjects.toStringHelper(this)
                .add("status", this.status)
                .add("data", this.data)
                .toString();
    }

    /**
     * Status enumeration
     */
    public enum Status {
        /**
         * The enum does not enforce any link between status and data; for example, DATA_READY can
         * still be paired with absent data.
         */
        ERROR, DATA_READY, IN_PROGRESS, UNKNOWN
    }
}
