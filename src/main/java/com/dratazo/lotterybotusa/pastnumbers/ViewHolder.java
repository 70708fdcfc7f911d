package com.dratazo.lotterybotusa.pastnumbers;

import android.widget.TextView;

/**
 * One holder type serves both layouts. Group views fill only dateText, and child views fill only
 * set1Text and set2Text.
 */
class ViewHolder{
	//text views of pastnumbers_sub_item.xml
	public TextView set1Text;
	public TextView set2Text;
	
	//text view of pastnumbers_group_item.xml
	public TextView dateText;
}
