/*
 * Rebuilds NumberItems objects from a Parcel and makes arrays of them; the untyped
 * Parcelable.Creator overrides delegate to typed helpers that return NumberItems.
 */
package com.dratazo.lotterybotusa.generate;

import android.os.Parcel;
import android.os.Parcelable;

class NumberItemsCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel ( Parcel source ) {
        return createNumberItems(source);
    }

    @Override
    public Object[] newArray ( int size ) {
        return newNumberItemsArray(size);
    }

    public NumberItems createNumberItems(Parcel source) {
        return new NumberItems(source);
    }

    public NumberItems[] newNumberItemsArray(int size) {
        return new NumberItems[size];
    }
}
