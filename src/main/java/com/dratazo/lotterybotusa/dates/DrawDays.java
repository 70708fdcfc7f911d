/*
 * Splits a space-separated string into draw days and keeps a parallel int array of the same
 * length, all zero at first. Both arrays are written to a Parcel and read back in the same order.
 */
package com.dratazo.lotterybotusa.dates;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Draw days taken from a space separated string, with an int kept for each day.
 */
class DrawDays implements Parcelable {

	String[] days;
	int[] selected;

	public DrawDays(String days){
		// split(" ") keeps an empty entry between two adjacent spaces, and selected gets a slot
		// for it too.
		this.days = days.split(" ");
		selected = new int[this.days.length];
	}

	/**
	 * Parcel Implementation for {@link android.os.Parcel}
	 */
	public DrawDays(Parcel source){
		// Reads in the same order that writeToParcel writes: days first, then selected.
		days = source.createStringArray();
		selected = source.createIntArray();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(days);
		dest.writeIntArray(selected);
	}

	public static final Parcelable.Creator CREATOR = new DrawDaysCreator();

}
