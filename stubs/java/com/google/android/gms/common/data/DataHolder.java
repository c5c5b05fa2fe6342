// Plain stand-in for Google Play services (DataHolder), written from the app's calls.
package com.google.android.gms.common.data;

import com.google.android.gms.common.ConnectionResult;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Rows of named string columns returned by a Play services request, with its status code. */
public final class DataHolder {
    private final int statusCode;
    private final List<Map<String, String>> rows;

    public DataHolder(int statusCode, List<Map<String, String>> rows) {
        this.statusCode = statusCode;
        this.rows = rows;
    }

    /**
     * The empty holder that stands for a request that did not go through (name as called by
     * RegistrationActivity).
     */
    public static DataHolder d() {
        return new DataHolder(ConnectionResult.INTERNAL_ERROR,
                Collections.<Map<String, String>>emptyList());
    }

    public int getStatusCode() {
        return statusCode;
    }

    public int getCount() {
        return rows.size();
    }

    public String getString(String column, int row) {
        return rows.get(row).get(column);
    }
}
