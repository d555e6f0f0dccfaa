/*
 * Draws count indicator bitmaps in a centred horizontal row, using selectedBitmap for the one at
 * the selected index, and maps a touch down to the slot under it for the IndicatorListener.
 * Placement and slot width use only normalBitmap's size plus spacing, and the view's height
 * becomes that bitmap's height plus vertical padding. Tapping does not change the selection
 * itself; setCurrent does.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class IndicatorImageView extends ImageView {
    private int selected = 0;
    private int count;
    private Bitmap normalBitmap;
    private Bitmap selectedBitmap;
    private int spacing = 0;

    private IndicatorListener listener;

    public IndicatorImageView(Context context) {
        super(context);
        setClickable(true);
    }

    public IndicatorImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public IndicatorImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setClickable(true);
    }

    public void setIndicatorBitmaps(Bitmap normalBitmap, Bitmap selectedBitmap) {
        this.normalBitmap = normalBitmap;
        this.selectedBitmap = selectedBitmap;
        // A layout pass is needed because the measured height comes from the bitmap; count and
        // spacing changes only redraw.
        requestLayout();
    }

    public void setCount(int count) {
        this.count = count;
        invalidate();
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        invalidate();
    }

    public void setIndicatorListener(IndicatorListener listener) {
        this.listener = listener;
    }

    public void setCurrent(int current) {
        selected = current;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn for fewer than two indicators or before both bitmaps are set.
        if (normalBitmap == null || selectedBitmap == null || count < 2) {
            return;
        }
        // Width 200, 20-pixel bitmaps, spacing 10 and count 3 give a row 80 wide starting at 60,
        // with indicators at 60, 90 and 120.
        int offsetX = (getWidth() - (count * normalBitmap.getWidth() + (count - 1)
                * spacing)) / 2;
        int top = getPaddingTop();

        for (int i = 0; i < count; i++) {
            if (selected == i) {
                canvas.drawBitmap(selectedBitmap, offsetX, top, null);
            } else {
                canvas.drawBitmap(normalBitmap, offsetX, top, null);
            }
            offsetX += normalBitmap.getWidth() + spacing;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (normalBitmap != null && selectedBitmap != null) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                    normalBitmap.getHeight() + getPaddingTop()
                            + getPaddingBottom());
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (normalBitmap == null || listener == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                int offsetX = (getWidth() - (count * normalBitmap.getWidth() + (count - 1)
                        * spacing)) / 2;
                // Each tap slot is one bitmap plus one spacing wide, shifted left by half the
                // spacing so each gap is split between neighbours. With the numbers above, the
                // slots are (55,85], (85,115] and (115,145], so x=100 selects index 1.
                offsetX -= spacing >> 1;
                int incr = normalBitmap.getWidth() + spacing;
                for (int i = 0; i < count; i++) {
                    if (x > offsetX && x <= offsetX + incr) {
                        listener.onIndicatorClick(i);
                        break;
                    }

                    offsetX += incr;
                }
                break;
        }
        invalidate();
        return true;
    }

}
