// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: the printer of a time picker.
package com.marvinlabs.widget.floatinglabel.instantpicker;

public interface TimePrinter<TimeInstantT extends TimeInstant> extends InstantPrinter<TimeInstantT> {
}
