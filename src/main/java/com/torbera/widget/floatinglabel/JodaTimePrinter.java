/*
 * Formats a picker instant as a time text using the formatter passed in. The instant must be a
 * JodaTimeInstant, and null prints as an empty string.
 */
package com.torbera.widget.floatinglabel;

import com.marvinlabs.widget.floatinglabel.instantpicker.Instant;
import com.marvinlabs.widget.floatinglabel.instantpicker.TimePrinter;

import org.joda.time.format.DateTimeFormatter;

public class JodaTimePrinter implements TimePrinter {

	final DateTimeFormatter formatter;

	public JodaTimePrinter(DateTimeFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public final String print(Instant instant) {
		JodaTimeInstant inst = (JodaTimeInstant)instant;
		if (inst == null) return "";
		return formatter.print(inst.toLocalTime());
	}
}
