/*
 * Holds one grid cell and carries it across a Parcel. number, set and selected are written and
 * read in that order, so both methods must change together.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One cell of the number grid: the number, the set it belongs to (1 or 2) and whether it is
 * selected (1) or not (0).
 */
public class Numbers implements Parcelable {

	int number;
	int set;
	int selected;

	public Numbers(int number, int set, int selected){
		this.number = number;
		this.set = set;
		this.selected = selected;
	}

	/**
	 * Parcel Implementation for {@link android.os.Parcel}
	 */
	public Numbers(Parcel source){
		number = source.readInt();
		set = source.readInt();
		selected = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(number);
		dest.writeInt(set);
		dest.writeInt(selected);
	}

	public static final Parcelable.Creator CREATOR = new NumbersCreator();

}
