/*
 * Feeds the menu fragment's group list to the ExpandableListView, reading menuItems and the choice
 * arrays from the fragment instead of keeping its own copy. Each group's id picks its children:
 * ids 1 to 99 get the official choices with gameIcons, ids 101 to 999 get the custom choices with
 * basicGameIcons, and any other id gets none. Group rows show a section header at the first
 * position of each section, worked out from the registry sizes and the free choice count. Rows are
 * recycled, each keeping a MenuViewHolder in its view tag.
 */
package com.dratazo.lotterybotusa.MenuSelection;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;
import com.dratazo.lotterybotusa.games.GameRegistry;

class MenuListAdapter extends BaseExpandableListAdapter {

    private Context context;
    final GameMenuFragment menuFragment;

    public MenuListAdapter(GameMenuFragment gameMenu, Context context) {
        super();
        this.menuFragment = gameMenu;
        this.context = context;
    }
    /**
     * Rows are built from the fragment's fields by position, so no child or group objects are
     * returned here.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }
    /**
     * Ids are just positions, which matches hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Reuses a recycled row and its holder when there is one, and inflates only the first
        // time.
        MenuViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_sub_item, parent, false);
            holder = new MenuViewHolder();
            holder.selectionText = (TextView) convertView.findViewById(R.id.tvSelection);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
        // The child position indexes both the labels and the icons, so each icon array needs as
        // many entries as its choice array.
        if (((GroupItems) menuFragment.menuItems.get(groupPosition)).id > 0 &&  ((GroupItems) menuFragment.menuItems.get(groupPosition)).id < 100) {
            holder.selectionText.setText(menuFragment.officialChoices[childPosition]);
            holder.selectionText.setCompoundDrawablesWithIntrinsicBounds(menuFragment.gameIcons[childPosition], 0, 0, 0);
        }else if (((GroupItems) menuFragment.menuItems.get(groupPosition)).id > 100) {
            holder.selectionText.setText(menuFragment.customChoices[childPosition]);
            holder.selectionText.setCompoundDrawablesWithIntrinsicBounds(menuFragment.basicGameIcons[childPosition], 0, 0, 0);
        }
        convertView.setBackgroundColor(Color.parseColor("#D9F0F8"));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // For example, id 5 gets officialChoices.length rows and id 150 gets customChoices.length,
        // while id 100 or 1000 gets 0, so those groups show no children.
        int childCount = 0;
        if (((GroupItems) menuFragment.menuItems.get(groupPosition)).id > 0 &&  ((GroupItems) menuFragment.menuItems.get(groupPosition)).id < 100) {
            childCount = menuFragment.officialChoices.length;
        }else if (((GroupItems) menuFragment.menuItems.get(groupPosition)).id > 100 && ((GroupItems) menuFragment.menuItems.get(groupPosition)).id < 1000) {
            childCount = menuFragment.customChoices.length;
        }
        return childCount;
    }
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }
    @Override
    public int getGroupCount() {
        return  menuFragment.menuItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MenuViewHolder holder = null;
        GroupItems singleItem = (GroupItems) menuFragment.menuItems.get(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_group_item, parent, false);
            holder = new MenuViewHolder();
            holder.gameName = (TextView) convertView.findViewById(R.id.game);
            holder.sectionTitle = (TextView) convertView.findViewById(R.id.tvSection);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }
            // The header is hidden first on every bind because a recycled row may still carry a
            // header from another position.
            holder.sectionTitle.setVisibility(View.GONE);
            if (groupPosition == 0) {
                holder.sectionTitle.setText("US Games");
                holder.sectionTitle.setCompoundDrawablesWithIntrinsicBounds( R.drawable.usa, 0,  R.drawable.usa, 0);
                holder.sectionTitle.setVisibility(View.VISIBLE);
            }
            // With 4 games, 2 custom games and 1 free choice, the headers sit at 0, 4, 6 and 7.
            // With no custom games, this check and the next match the same position and the later
            // text wins.
            if (groupPosition == GameRegistry.games.size()) {
                holder.sectionTitle.setText("Your Created Games");
                holder.sectionTitle.setCompoundDrawablesWithIntrinsicBounds( 0, 0,  0, 0);
                holder.sectionTitle.setVisibility(View.VISIBLE);
            }
            if (groupPosition == GameRegistry.games.size()+GameRegistry.customGames.size()) {
                holder.sectionTitle.setText("Special Features");
                holder.sectionTitle.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
                holder.sectionTitle.setVisibility(View.VISIBLE);
            }
        if (groupPosition == GameRegistry.games.size()+GameRegistry.customGames.size()+menuFragment.freePremiumChoices.length) {
            holder.sectionTitle.setText("Options & Help");
            holder.sectionTitle.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0, 0);
            holder.sectionTitle.setVisibility(View.VISIBLE);
        }
        // Expanded groups get a highlight color, and others are reset to transparent because the
        // view may be recycled.
        if (isExpanded) {
            convertView.setBackgroundColor(Color.parseColor("#7fcde9"));
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        holder.gameName.setText(singleItem.name);
        holder.gameName.setCompoundDrawablesWithIntrinsicBounds( singleItem.icon, 0, 0, 0);
        holder.sectionTitle.setOnClickListener(null);
        return convertView;
    }
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true lets child taps reach the fragment's onChildClick.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
