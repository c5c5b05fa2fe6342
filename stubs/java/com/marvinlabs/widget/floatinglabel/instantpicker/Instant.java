// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: a picked instant, kept by the instant pickers (the app's instants are
// Parcelable).
package com.marvinlabs.widget.floatinglabel.instantpicker;

import android.os.Parcelable;

public interface Instant extends Parcelable {
}
