/*
 * Holds a time of day as three plain int fields. The fields are built from Joda's LocalTime or
 * LocalDateTime, keeping the seconds and dropping the milliseconds. They are read back through the
 * TimeInstant getters or toLocalTime. Across Android parcels the three ints are written and read
 * in the same order.
 */
package com.torbera.widget.floatinglabel;

import android.os.Parcel;
import android.os.Parcelable;

import com.marvinlabs.widget.floatinglabel.instantpicker.TimeInstant;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

/**
 * A time of day for FloatingLabelTimePicker, the counterpart of JodaDateInstant.
 */
public class JodaTimeInstant implements TimeInstant {

	public int hourOfDay;
	public int minuteOfHour;
	public int secondOfMinute;

	/**
	 * Takes the current time of day in the default time zone, through Joda's no-argument
	 * LocalTime.
	 */
	public JodaTimeInstant() {
		this(new LocalTime());
	}

	public JodaTimeInstant(LocalTime time) {
		this(time.getHourOfDay(), time.getMinuteOfHour(), time.getSecondOfMinute());
	}

	public JodaTimeInstant(LocalDateTime dateTime) {
		this(dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), dateTime.getSecondOfMinute());
	}

	/**
	 * @param hourOfDay The hour (0-23)
	 * @param minuteOfHour The minute (0-59)
	 * @param secondOfMinute The second (0-59)
	 */
	public JodaTimeInstant(int hourOfDay, int minuteOfHour, int secondOfMinute) {
		// Nothing here checks the 0-23 and 0-59 ranges. A value out of range is stored as given
		// and fails only when toLocalTime hands it to Joda, which throws for it.
		this.hourOfDay = hourOfDay;
		this.minuteOfHour = minuteOfHour;
		this.secondOfMinute = secondOfMinute;
	}

	public final LocalTime toLocalTime() {
		return new LocalTime(hourOfDay, minuteOfHour, secondOfMinute);
	}

	@Override
	public final int getHourOfDay() {
		return hourOfDay;
	}

	@Override
	public final int getMinuteOfHour() {
		return minuteOfHour;
	}

	@Override
	public final int getSecondOfMinute() {
		return secondOfMinute;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order hour, minute, second must match the reading constructor below.
		dest.writeInt(hourOfDay);
		dest.writeInt(minuteOfHour);
		dest.writeInt(secondOfMinute);
	}

	public static final Parcelable.Creator<JodaTimeInstant> CREATOR = new Parcelable.Creator<JodaTimeInstant>() {
		@Override
		public JodaTimeInstant createFromParcel(Parcel source) {
			return new JodaTimeInstant(source);
		}

		@Override
		public JodaTimeInstant[] newArray(int size) {
			return new JodaTimeInstant[size];
		}
	};

	/**
	 * Reached only through CREATOR; reads hour, minute and second in the order writeToParcel wrote
	 * them.
	 */
	private JodaTimeInstant(Parcel source) {
		hourOfDay = source.readInt();
		minuteOfHour = source.readInt();
		secondOfMinute = source.readInt();
	}
}
