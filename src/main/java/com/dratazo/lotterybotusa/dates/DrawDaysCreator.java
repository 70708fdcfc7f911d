/*
 * Rebuilds a DrawDays from a Parcel through its Parcel constructor and allocates DrawDays arrays;
 * the Creator is left as a raw type, hence the rawtypes suppression.
 */
package com.dratazo.lotterybotusa.dates;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("rawtypes")
class DrawDaysCreator implements Parcelable.Creator {
    @Override
    public DrawDays createFromParcel(Parcel source) {
        return createDrawDays(source);
    }

    public DrawDays createDrawDays(Parcel source) {
        return new DrawDays(source);
    }

    @Override
    public DrawDays[] newArray(int size) {
        return newDrawDaysArray(size);
    }

    public DrawDays[] newDrawDaysArray(int size) {
        return new DrawDays[size];
    }
}
