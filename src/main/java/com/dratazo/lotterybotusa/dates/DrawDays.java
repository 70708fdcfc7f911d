package com.dratazo.lotterybotusa.dates;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Draw days taken from a space separated string, with an int kept for each day.
 */
class DrawDays implements Parcelable {

	String[] names;
	int[] counts;

	public DrawDays(String days){
		names = days.split(" ");
		counts = new int[names.length];
	}

	/**
	 * Parcel Implementation for {@link android.os.Parcel}
	 */
	public DrawDays(Parcel source){
		names = source.createStringArray();
		counts = source.createIntArray();
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeStringArray(names);
		dest.writeIntArray(counts);
	}

	public static final Parcelable.Creator CREATOR = new DrawDaysCreator();

}
