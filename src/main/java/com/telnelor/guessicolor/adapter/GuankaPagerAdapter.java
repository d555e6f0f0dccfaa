/*
 * Builds each pager page on demand as a centred TextView labelled with a 1-based stage number,
 * tagged with its 0-based position and given this adapter as click listener. onClick reads the tag
 * back and starts GameActivity for that stage. destroyItem removes the view, and isViewFromObject
 * can compare by identity because the page view is itself the key object.
 */
package com.telnelor.guessicolor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.guessicolor.R;
import com.telnelor.guessicolor.activity.GameActivity;

/**
 * One page per stage, showing its number; tapping a page starts that stage.
 */
public class GuankaPagerAdapter extends PagerAdapter implements View.OnClickListener {
    private final Context context;
    private final int count;

    public GuankaPagerAdapter(Context context, int count) {
        this.context = context;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(context);
        page.setText(context.getString(R.string.stage, position + 1));
        page.setTextColor(context.getResources().getColor(R.color.text));
        // With no unit given, TextView reads 40 as sp.
        page.setTextSize(40);
        page.setGravity(Gravity.CENTER);
        // The tag carries the 0-based stage to onClick, so the page labelled stage 3 starts stage
        // 2.
        page.setTag(position);
        page.setOnClickListener(this);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onClick(View v) {
        GameActivity.start(context, (Integer) v.getTag());
    }
}
