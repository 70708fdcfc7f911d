/*
 * Binds the owner fragment's generatedNumbers to row views, reading the owner's lists and flags
 * live. Rows from the lucky method (generationMethod above 0) show HTML with the lucky numbers in
 * green, plus extra lines listing the lucky numbers in colour-blind mode; other rows show the
 * plain strings. Selected rows get a cyan background.
 */
package com.dratazo.lotterybotusa.generate;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dratazo.lotterybotusa.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;

class NumberAdapter extends BaseAdapter {

    /**
     * Row label as two digits, e.g. count 3 shows "03".
     */
    private NumberFormat rowNumberFormat = new DecimalFormat("00");
    final GenerateFragment owner;
    Context context;

    NumberAdapter(GenerateFragment owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public int getCount() {
        return owner.generatedNumbers.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.generatedNumbers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when earlier rows are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RowViewHolder holder;
        // Inflates and looks up the row's views only for a new view; recycled views bring their
        // holder back from the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.generate_row, parent, false);
            holder = new RowViewHolder();
            holder.set1Text = (TextView) convertView.findViewById(R.id.tvSet1);
            holder.set2Text = (TextView) convertView.findViewById(R.id.tvSet2);
            holder.count = (TextView) convertView.findViewById(R.id.tvCount);
            // Colour-blind views are looked up only when the mode is on, and the second one only
            // for two-set games; the binding code checks the same flags before using them.
            if (owner.colourBlind) {
                holder.colourBlindSet1Text = (TextView) convertView
                        .findViewById(R.id.tvColourBlindSpecialNumbersSet1);
                if (owner.game.hasSet2) {
                    holder.colourBlindSet2Text = (TextView) convertView
                            .findViewById(R.id.tvColourBlindSpecialNumbersSet2);
                }
            }
            convertView.setTag(holder);
        } else {
            holder = (RowViewHolder) convertView.getTag();
        }
        NumberItems item = (NumberItems) owner.generatedNumbers.get(position);
        if (item.generationMethod > 0) {
            holder.set1Text.setText(Html.fromHtml(item.set1Html));
            holder.set2Text.setText(Html.fromHtml(item.set2Html));
            if (owner.colourBlind) {
                holder.colourBlindSet1Text.setVisibility(View.VISIBLE);
                holder.colourBlindSet1Text.setText("Lucky Numbers: " + item.luckySet1);
                if (owner.game.hasSet2) {
                    holder.colourBlindSet2Text.setVisibility(View.VISIBLE);
                    holder.colourBlindSet2Text.setText(item.luckySet2);
                }
            }
        } else {
            holder.set1Text.setText(item.set1);
            holder.set2Text.setText(item.set2);
            // Plain rows hide any colour-blind lines a recycled view may still show.
            if (owner.colourBlind) {
                holder.colourBlindSet1Text.setVisibility(View.GONE);
                if (owner.game.hasSet2) {
                    holder.colourBlindSet2Text.setVisibility(View.GONE);
                }
            }
        }
        holder.count.setText("" + rowNumberFormat.format(item.count));
        // The background is set on every bind because a recycled view may carry another row's
        // colour.
        if ((int) owner.selectedRows.get(position) == 1) {
            convertView.setBackgroundColor(Color.CYAN);
        } else {
            convertView.setBackgroundColor(Color.TRANSPARENT);
        }
        return convertView;
    }
}
