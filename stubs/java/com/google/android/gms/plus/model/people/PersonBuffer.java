// Plain stand-in for Google+ of Google Play services (PersonBuffer), written from the app's calls.
package com.google.android.gms.plus.model.people;

import com.google.android.gms.common.data.DataHolder;

/**
 * The people of a DataHolder, one a row, read from the columns id, displayName, givenName,
 * familyName and birthday.
 */
public final class PersonBuffer {
    private final DataHolder holder;

    public PersonBuffer(DataHolder holder) {
        this.holder = holder;
    }

    public int getCount() {
        return holder.getCount();
    }

    /** The person at the position (name as called by RegistrationActivity). */
    public Person b(int position) {
        return new HeldPerson(holder, position);
    }

    private static final class HeldPerson implements Person, Person.Name {
        private final DataHolder holder;
        private final int row;

        HeldPerson(DataHolder holder, int row) {
            this.holder = holder;
            this.row = row;
        }

        @Override public String getId() {
            return holder.getString("id", row);
        }

        @Override public String getDisplayName() {
            return holder.getString("displayName", row);
        }

        @Override public Name getName() {
            return this;
        }

        @Override public String getBirthday() {
            return holder.getString("birthday", row);
        }

        @Override public String getGivenName() {
            return holder.getString("givenName", row);
        }

        @Override public String getFamilyName() {
            return holder.getString("familyName", row);
        }
    }
}
