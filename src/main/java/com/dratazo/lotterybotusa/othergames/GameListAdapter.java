/*
 * Feeds a ListView one row per entry in the owning fragment's items list, and reads that list
 * through owner on each call so the count and contents follow it. Each row is inflated once and
 * then recycled, with a GameRowHolder kept in its tag so later binds skip the view lookups.
 */
package com.dratazo.lotterybotusa.othergames;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

class GameListAdapter extends BaseAdapter {
    private Context context;
    final OtherGamesFragment owner;

    GameListAdapter(OtherGamesFragment owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0; OtherGamesFragment's onItemClick works from the position, not
        // the id.
        return 0;
    }

    public void releaseContext() {
        // Drops the adapter's hold on the context. getView needs the context to inflate new rows.
        if (context != null) {
            context = null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        GameRowHolder holder;
        // A null convertView means there is no recycled row to reuse, so one is inflated and its
        // three views are cached in a holder on the tag. Passing false lets the list attach the
        // row itself.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.othergames_item, parent, false);
            holder = new GameRowHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.ivLotteryBotIcon);
            holder.description = (TextView) convertView
                    .findViewById(R.id.tvLotteryBotDescription);
            holder.name = (TextView) convertView
                    .findViewById(R.id.tvLotteryBotName);
            convertView.setTag(holder);
        } else {
            holder = (GameRowHolder) convertView.getTag();
        }

        GameItem item = owner.items.get(position);
        holder.name.setText(item.title);
        holder.description.setText(item.description);
        holder.icon.setImageResource(item.imageResId);

        return convertView;
    }

}
