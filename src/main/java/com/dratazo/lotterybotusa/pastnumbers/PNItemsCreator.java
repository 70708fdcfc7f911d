/*
 * Parcelable creator for PNItems: createFromParcel hands the parcel to the PNItems(Parcel)
 * constructor and newArray allocates the typed array.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.os.Parcel;
import android.os.Parcelable;

class PNItemsCreator implements
		Parcelable.Creator<PNItems> {

	@Override
	public PNItems createFromParcel(Parcel source) {

		return new PNItems(source);
	}

	@Override
	public PNItems[] newArray(int size) {
		return new PNItems[size];
	}

}
