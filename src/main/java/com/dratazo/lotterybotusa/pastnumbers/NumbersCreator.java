/*
 * Rebuilds Numbers entries from a parcel through their Parcel constructor, so the fragment's saved
 * NUMBERS list can be restored.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.os.Parcel;
import android.os.Parcelable;

class NumbersCreator implements Parcelable.Creator<Numbers> {

	@Override
	public Numbers createFromParcel(Parcel parcelNumbers) {

		return new Numbers(parcelNumbers);
	}

	@Override
	public Numbers[] newArray(int size) {
		return new Numbers[size];
	}

}
