/*
 * Feeds an expandable list from the fragment's dateGroups list. Each entry is a PNItems whose date
 * becomes a group banner and whose set1 and set2 strings become that group's child rows. Group and
 * child counts are read from dateGroups on every call, so the fragment must call
 * notifyDataSetChanged after changing that list. Rows reuse inflated views through a ViewHolder
 * kept in the view tag, and each child's background follows its checked flag.
 */
package com.dratazo.lotterybotusa.pastnumbers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

// ExpandableListAdapter gets the data and adds it to views
class PastNumbersAdapter extends BaseExpandableListAdapter {

	/**
	 * Owner of the data; dateGroups is read from it on every call instead of being copied here.
	 */
	final PastNumbersFragment fragment;
	/**
	 * Used only to reach the layout inflater service.
	 */
	private Context context;

	public PastNumbersAdapter(PastNumbersFragment fragment, Context context) {
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * Returns null because getChildView reads the row straight from dateGroups and never calls
	 * this.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Every child gets id 0, which fits hasStableIds returning false.
		return 0;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// dateGroups is a raw list, so each group entry is cast to PNItems.
		final PNItems pnitems = (PNItems) fragment.dateGroups.get(groupPosition);

		// ViewHolder pattern is used for improving list performance
		ViewHolder viewHolder;

		// Only a null convertView is inflated; a reused view already carries the holder stored in
		// its tag below.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate
					(R.layout.pastnumbers_sub_item, parent, false);

			// holder pattern implementation
			viewHolder = new ViewHolder();
			viewHolder.set1Text = (TextView) convertView.findViewById(R.id.tvSet1);
			viewHolder.set2Text = (TextView) convertView.findViewById(R.id.tvSet2);
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The same childPosition indexes set1, set2 and checked, so the fragment has to keep them
		// in step.
		viewHolder.set1Text.setText(pnitems.set1.get(childPosition));
		viewHolder.set2Text.setText(pnitems.set2.get(childPosition));

		// numbers selected by the user get the selected background
		if (pnitems.checked[childPosition] == 1)convertView.setBackgroundResource
		(R.drawable.numbers_listview_selected_background);
		else convertView.setBackgroundResource(R.drawable.numbers_listview_background);

		return convertView;

	}

	/**
	 * Only set1 is counted; set2 and checked are read at the same positions.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// returns the number of children inside the date group
		return ((PNItems) fragment.dateGroups.get(groupPosition)).set1.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		// One banner per PNItems, so an empty dateGroups shows an empty list.
		return fragment.dateGroups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return 0;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		//ViewHolder pattern is used for improving list performance
		ViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService
					(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.pastnumbers_group_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.dateText = (TextView) convertView.findViewById(R.id.tvPNDate);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Banner text is the day string built by the fragment's loadNumbers.
		viewHolder.dateText.setText(((PNItems) fragment.dateGroups.get(groupPosition)).date);

		// changes color if the group is expanded
		if (isExpanded){
			// Expanded banners get the pressed background and the close icon on the left;
			// collapsed ones switch back, and both branches are needed because the view may be
			// recycled.
			viewHolder.dateText.setBackgroundResource(R.drawable.past_numbers_pressed);
			viewHolder.dateText.setCompoundDrawablesWithIntrinsicBounds
			(R.drawable.close, 0, 0, 0);
		} else{
			viewHolder.dateText.setBackgroundResource(R.drawable.menu_group_item_background);
			viewHolder.dateText.setCompoundDrawablesWithIntrinsicBounds
			(R.drawable.generate, 0, 0, 0);
		}

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are not stable, matching the constant zero ids from getGroupId and getChildId.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// to allow child items to be clickable in the list
		return true;
	}
}
