/*
 * Formats a picker instant as a date text using the formatter passed in. The instant must be a
 * JodaDateInstant, and null prints as an empty string.
 */
package com.torbera.widget.floatinglabel;

import com.marvinlabs.widget.floatinglabel.instantpicker.DatePrinter;
import com.marvinlabs.widget.floatinglabel.instantpicker.Instant;

import org.joda.time.format.DateTimeFormatter;

public class JodaDatePrinter implements DatePrinter {

	final DateTimeFormatter formatter;

	public JodaDatePrinter(DateTimeFormatter formatter) {
		this.formatter = formatter;
	}

	@Override
	public final String print(Instant instant) {
		JodaDateInstant inst = (JodaDateInstant)instant;
		if (inst == null) return "";
		return formatter.print(inst.toLocalDate());
	}
}
