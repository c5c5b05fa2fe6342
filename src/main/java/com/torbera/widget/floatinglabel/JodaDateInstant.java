/*
 * Holds a calendar date as a year, a zero-based month and a day, so it can pass through the
 * picker's DateInstant interface and an Android Parcel. The Joda constructors subtract one from
 * the month, and toLocalDate and toLocalDateTime add it back.
 */
package com.torbera.widget.floatinglabel;

import android.os.Parcel;
import android.os.Parcelable;

import com.marvinlabs.widget.floatinglabel.instantpicker.DateInstant;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class JodaDateInstant implements DateInstant {

	public int year;
	public int month;
	public int day;

	/**
	 * The unused byte only sets this package-visible constructor apart from the private Parcel
	 * one, so ParcelCreator can reach it.
	 */
	JodaDateInstant(Parcel source, byte unused) {
		this(source);
	}

	public JodaDateInstant() {
		this(new LocalDate());
	}

	public JodaDateInstant(LocalDate date) {
		// Joda months run 1-12, so March (3) is stored as 2.
		this(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
	}

	public JodaDateInstant(LocalDateTime date) {
		this(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
	}

	/**
	 * @param year The year
	 * @param month The month (0-11 is January to December, just like in {@link java.util.Calendar#MONTH})
	 * @param day The day (1-31)
	 */
	public JodaDateInstant(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public final LocalDate toLocalDate() {
		// Adds the one back, so a stored 2 becomes Joda month 3. A stored month outside 0-11 makes
		// the LocalDate constructor throw.
		return new LocalDate(year, month + 1, day);
	}

	public final LocalDateTime toLocalDateTime() {
		// The time of day is always midnight.
		return new LocalDateTime(year, month + 1, day, 0, 0);
	}

	@Override
	public final int getYear() {
		return year;
	}
	@Override
	public final int getMonthOfYear() {
		// This is the zero-based month, not Joda's 1-12 value.
		return month;
	}
	@Override
	public final int getDayOfMonth() {
		return day;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must match the reads in the private Parcel constructor: year, month,
		// then day.
		dest.writeInt(year);
		dest.writeInt(month);
		dest.writeInt(day);
	}

	public static final Parcelable.Creator<JodaDateInstant> CREATOR = new ParcelCreator();

	private JodaDateInstant(Parcel source) {
		year = source.readInt();
		month = source.readInt();
		day = source.readInt();
	}

	static final class ParcelCreator implements Parcelable.Creator {

		@Override
		public final Object createFromParcel(Parcel source) {
			return new JodaDateInstant(source, (byte) 0);
		}

		@Override
		public final Object[] newArray(int size) {
			return new JodaDateInstant[size];
		}
	}
}
