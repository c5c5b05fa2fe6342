// Stand-in for floatinglabel-widgets (com.marvinlabs.widget.floatinglabel.instantpicker), written
// from the app's calls: turns the selected instant into the text the picker shows.
package com.marvinlabs.widget.floatinglabel.instantpicker;

public interface InstantPrinter<InstantT extends Instant> {
    String print(InstantT instant);
}
