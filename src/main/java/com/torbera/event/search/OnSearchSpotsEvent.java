package com.torbera.event.search;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.base.Objects;
import com.google.common.base.Optional;
import com.torbera.api.model.country.Zone;

/**
 * Common base for the spot search variants; a receiver tells them apart by subclass.
 */
public class OnSearchSpotsEvent {

    /**
     * To be reported on an event to search spots using the current selected zone.
     */
    public static class OnSearchSpotsByZoneEvent extends OnSearchSpotsEvent {

        // current zone
        public Zone zone;

        /**
         * Constructor.
         *
         * @param zone Zone information
         */
        public OnSearchSpotsByZoneEvent(Zone zone) {
            // Stored as given; a null zone is allowed and equals another event's null zone.
            this.zone = zone;
        }

        @Override
        public boolean equals(Object other) {
            // Identity shortcut; otherwise only the same subclass with an equal zone matches.
            if (other == this) {
                return true;
            } else if (other instanceof OnSearchSpotsByZoneEvent) {
                OnSearchSpotsByZoneEvent that = (OnSearchSpotsByZoneEvent) other;
                // Objects.equal treats two null zones as equal.
                return Objects.equal(this.zone, that.zone);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(zone);
        }
    }

    /**
     * To be reported on an event to search spots that are located in the defined area.
     */
    public static class OnSearchSpotsInBoundsEvent extends OnSearchSpotsEvent {
        /**
         * The two corners are kept in the order given; no normalisation into south-west and
         * north-east is done.
         */
        public LatLng boundsCornerA;
        public LatLng boundsCornerB;

        /**
         * Constructor.
         *
         * @param boundsCornerA Defines a corner of the boundaries
         * @param boundsCornerB Defines a corner of the boundaries
         */
        public OnSearchSpotsInBoundsEvent(LatLng boundsCornerA, LatLng boundsCornerB) {
            this.boundsCornerA = boundsCornerA;
            this.boundsCornerB = boundsCornerB;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof OnSearchSpotsInBoundsEvent) {
                OnSearchSpotsInBoundsEvent that = (OnSearchSpotsInBoundsEvent) other;
                // Order matters: swapping the corners gives an unequal event even for the same
                // area.
                return Objects.equal(this.boundsCornerA, that.boundsCornerA) && Objects.equal(this.boundsCornerB, that.boundsCornerB);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(boundsCornerA, boundsCornerB);
        }
    }

    /**
     * To be reported on an event to search spots by searched name.
     */
    public static class OnSearchSpotsByNameEvent extends OnSearchSpotsEvent {
        /**
         * Absent means no name filter was given; the value is not trimmed or lower-cased here.
         */
        public Optional<String> name;

        /**
         * Constructor.
         *
         * @param name The name of the spot
         */
        public OnSearchSpotsByNameEvent(Optional<String> name) {
            this.name = name;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof OnSearchSpotsByNameEvent) {
                OnSearchSpotsByNameEvent that = (OnSearchSpotsByNameEvent) other;
                // Compares the Optionals, so two absent names are equal.
                return Objects.equal(this.name, that.name);
            }

            return false;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(name);
        }
    }

    /**
     * To be reported on an event to search one of the logged-in user's spot lists.
     */
    public static class OnSearchUserSpotsEvent extends OnSearchSpotsEvent {
        /**
         * Plain int, so any value is accepted without checks.
         */
        public int listType;

        /**
         * Constructor.
         *
         * @param listType 2 for the favourite spots, 1 for the spots the user has logged
         */
        public OnSearchUserSpotsEvent(int listType) {
            this.listType = listType;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            } else if (other instanceof OnSearchUserSpotsEvent) {
                OnSearchUserSpotsEvent that = (OnSearchUserSpotsEvent) other;
                // Equality depends only on the list type.
                return this.listType == that.listType;
            }

            return false;
        }

        @Override
        public int hashCode() {
            return listType;
        }
    }
}
