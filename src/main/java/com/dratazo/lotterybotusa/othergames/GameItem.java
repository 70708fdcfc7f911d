/*
 * Plain holder for one listed app's title, description and image resource id, read by code in the
 * same package.
 */
package com.dratazo.lotterybotusa.othergames;

/**
 * One app of the list: its title, description and image resource.
 */
class GameItem {
	String title;
	String description;
	int imageResId;

	GameItem(String title, String description, int imageResId){
		this.title = title;
		this.description = description;
		this.imageResId = imageResId;
	}
}
