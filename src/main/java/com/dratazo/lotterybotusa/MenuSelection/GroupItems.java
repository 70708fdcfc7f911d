/*
 * Carries one menu group's name, id and icon across a Parcel. writeToParcel and the Parcel
 * constructor must use the same order, name then id then icon; otherwise a restored item gets its
 * values in the wrong fields.
 */
package com.dratazo.lotterybotusa.MenuSelection;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One group of the menu: its name, its id (which tells the group kind) and its icon.
 */
public class GroupItems implements Parcelable {

	String name;
	int id;
	int icon;

	public GroupItems(String name, int id, int icon){
		this.name = name;
		this.id = id;
		this.icon = icon;
	}

	/**
	 * Parcel Implementation for {@link android.os.Parcel}
	 */
	public GroupItems(Parcel source){
		name = source.readString();
		id = source.readInt();
		icon = source.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeInt(id);
		dest.writeInt(icon);
	}

	public static final Parcelable.Creator CREATOR = new GroupItemsCreator();

}
