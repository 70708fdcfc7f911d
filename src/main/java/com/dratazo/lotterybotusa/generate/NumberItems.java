/*
 * Carries one generated row between screens through a Parcel. The Parcel constructor must read
 * fields in exactly the order writeToParcel writes them: count, set1, set2, the two HTML strings,
 * generationMethod, then the two lucky strings. A new field has to go in the same position in both
 * methods, or every field after it is read from the wrong slot.
 */
package com.dratazo.lotterybotusa.generate;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One generated row: its count, both sets as text, the HTML of lucky rows with the lucky numbers
 * listed apart, and the method (0 random, 1 lucky) that made it.
 */
public class NumberItems implements Parcelable {

	int count;
	String set1;
	String set2;
	String set1Html;
	String set2Html;
	int generationMethod;
	String luckySet1;
	String luckySet2;

	public NumberItems(int count, String set1, String set2, String set1Html, String set2Html,
			int generationMethod, String luckySet1, String luckySet2){
		this.count = count;
		this.set1 = set1;
		this.set2 = set2;
		this.set1Html = set1Html;
		this.set2Html = set2Html;
		this.generationMethod = generationMethod;
		this.luckySet1 = luckySet1;
		this.luckySet2 = luckySet2;
	}

	/**
	 * Parcel Implementation for {@link android.os.Parcel}
	 */
	public NumberItems(Parcel source){
		// Each read consumes the next value written, so reordering any one line breaks all the
		// lines after it.
		count = source.readInt();
		set1 = source.readString();
		set2 = source.readString();
		set1Html = source.readString();
		set2Html = source.readString();
		generationMethod = source.readInt();
		luckySet1 = source.readString();
		luckySet2 = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(count);
		dest.writeString(set1);
		dest.writeString(set2);
		dest.writeString(set1Html);
		dest.writeString(set2Html);
		dest.writeInt(generationMethod);
		dest.writeString(luckySet1);
		dest.writeString(luckySet2);
	}

	public static final Parcelable.Creator CREATOR = new NumberItemsCreator();

}
