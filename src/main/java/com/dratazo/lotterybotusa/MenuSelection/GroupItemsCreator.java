/*
 * Rebuilds GroupItems from a Parcel through its Parcel constructor, as when the saved menu list is
 * restored from a Bundle.
 */
package com.dratazo.lotterybotusa.MenuSelection;

import android.os.Parcel;
import android.os.Parcelable;

class GroupItemsCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createItemArray(size);
    }

    public GroupItems createItem(Parcel source) {
        return new GroupItems(source);
    }

    public GroupItems[] createItemArray(int size) {
        return new GroupItems[size];
    }
}
