/*
 * Renders ranking entries from a list it shares with RankActivity, which refills the list and
 * calls notifyDataSetChanged. Each row shows a 1-based rank, the score and the name. The first
 * three rows get a "No." prefix and a highlight color. Row backgrounds alternate between two
 * colors by position.
 */
package com.ixlalia.rank.app;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnelor.guessicolor.R;
import com.ixlalia.rank.model.RankEntry;

import java.util.ArrayList;

public final class RankAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private int topColor;
    private int normalColor;
    private int oddRowColor;
    private int evenRowColor;
    private ArrayList<RankEntry> items;

    /**
     * Resolves all four colors once, so getView only applies them.
     */
    public RankAdapter(Context context, ArrayList<RankEntry> items) {
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        topColor = context.getResources().getColor(R.color.rank_txt_color_top);
        normalColor = context.getResources().getColor(R.color.rank_txt_color);
        oddRowColor = context.getResources().getColor(R.color.rank_bg_odd);
        evenRowColor = context.getResources().getColor(R.color.rank_bg_even);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Positions serve as ids, so an id refers to a slot rather than to a particular entry across
     * refills.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item, parent, false);
        } else
            holder = (ViewHolder) convertView.getTag();
        // A holder is built whenever none was obtained, and its three text views are looked up on
        // the row.
        if (holder == null) {
            holder = new ViewHolder(this);
            holder.rankView = (TextView) convertView.findViewById(R.id.txt_paiming);
            holder.scoreView = (TextView) convertView.findViewById(R.id.txt_jifen);
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_nicheng);
        }

        RankEntry source = items.get(position);

        // Rank text is position + 1: position 0 shows No.1, and position 3 shows 4.
        if (position < 3) {
            holder.rankView.setText("No." + String.valueOf(position + 1));
        } else {
            holder.rankView.setText(String.valueOf(position + 1));
        }
        holder.scoreView.setText(String.valueOf(source.score));
        holder.nameView.setText(source.name);

        // Colors are set in both branches, so a recycled row never keeps the highlight from an
        // earlier top-three position.
        if (position < 3) {
            holder.rankView.setTextColor(topColor);
            holder.scoreView.setTextColor(topColor);
            holder.nameView.setTextColor(topColor);
        } else {
            holder.rankView.setTextColor(normalColor);
            holder.scoreView.setTextColor(normalColor);
            holder.nameView.setTextColor(normalColor);
        }
        // Even positions, starting with the first row, use the rank_bg_odd color, since on screen
        // rows are numbered from 1.
        if (position % 2 == 0) {
            convertView.setBackgroundColor(oddRowColor);
        } else {
            convertView.setBackgroundColor(evenRowColor);
        }
        return convertView;
    }

}
