/*
 * Carries one day's saved rows across a Parcel. set1, set2 and ids are parallel lists, and checked
 * holds one flag per row, so row i is set1.get(i), set2.get(i), ids.get(i) and checked[i]. The
 * constructor reads the lists and the array back in the order writeToParcel wrote them.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One day of saved numbers: its banner date, the rows' two sets and database ids by index, and a
 * checked flag (1 marked, 0 not) for each row.
 */
public class PNItems implements Parcelable {

	String date;
	ArrayList<String> set1;
	ArrayList<String> set2;
	ArrayList<String> ids;
	/**
	 * Its length must equal the lists' size for this per-row indexing to hold.
	 */
	int[] checked;

	public PNItems(String date, ArrayList<String> set1, ArrayList<String> set2, ArrayList<String> ids, int[] checked){
		this.date = date;
		this.set1 = set1;
		this.set2 = set2;
		this.ids = ids;
		this.checked = checked;
	}

	/**
	 * Parcel Implementation for {@link android.os.Parcel}
	 */
	public PNItems(Parcel source){
		date = source.readString();
		set1 = source.createStringArrayList();
		set2 = source.createStringArrayList();
		ids = source.createStringArrayList();
		checked = source.createIntArray();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(date);
		dest.writeStringList(set1);
		dest.writeStringList(set2);
		dest.writeStringList(ids);
		dest.writeIntArray(checked);
	}

	public static final Parcelable.Creator CREATOR = new PNItemsCreator();

}
