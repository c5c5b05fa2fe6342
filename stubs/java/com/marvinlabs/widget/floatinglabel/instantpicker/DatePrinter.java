// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: the printer of a date picker.
package com.marvinlabs.widget.floatinglabel.instantpicker;

public interface DatePrinter<DateInstantT extends DateInstant> extends InstantPrinter<DateInstantT> {
}
