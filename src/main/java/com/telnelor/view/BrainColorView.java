/*
 * Draws a column, or a rows-by-columns grid, of stroked circles, each with a colour name written
 * in its own colour. Layout is computed lazily in onDraw whenever markDirty was called or the size
 * changed, and it fills in random palette entries unless items were supplied by setItems.
 * rotateItems shifts every item one slot down, reuses the last item as a new random one entering
 * from above, and starts a vertical slide that onDraw advances over duration milliseconds. A touch
 * down hit-tests the circles and reports the first match to the listener.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telnelor.c.Timing;
import com.telnelor.color.ColorPalette;
import com.telnelor.util.ScreenUtil;

public class BrainColorView extends View {

    private boolean dirty = true;
    private boolean hasItems = false;
    private ColorItem[] items = new ColorItem[4];
    private Paint circlePaint = new Paint();
    private Paint textPaint = new Paint();
    private int cellSize;
    private int gap;
    private int leftWeight = 1;
    private int rightWeight = 1;
    private float textBaseline;
    /**
     * Static, so a change applies to the slide animation of every instance.
     */
    public static long duration = 200L;
    /**
     * A public flag separate from View.setClickable; setItemListener keeps it true only while a
     * listener is set, and onTouchEvent consults it.
     */
    public boolean clickable = false;
    private OnColorItemClickListener listener;
    private int radius;
    private int rows = 0;
    private int columns = 1;
    private int lastWidth;
    private int lastHeight;

    public BrainColorView(Context context) {
        super(context);
        init();
    }

    public BrainColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrainColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        ColorPalette.init(getContext());
        circlePaint.setFilterBitmap(true);
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        int w = ScreenUtil.dpToPx(6.0f);
        circlePaint.setStrokeWidth(w);

        textPaint.setFilterBitmap(true);
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtil.dpToPx(30.0f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float fontHeight = fm.bottom - fm.top;
        float textSize = textPaint.getTextSize();
        textBaseline = textSize - (fontHeight - textSize) * 0.5f;
    }

    public final void markDirty() {
        dirty = true;
        invalidate();
    }

    /**
     * Does not mark the view dirty, so the new grid is used only at the next markDirty or size
     * change.
     */
    public final void setGrid(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public final void setPaintStyle(Paint.Style style) {
        circlePaint.setStyle(style);
    }

    public final void setItemListener(OnColorItemClickListener listener) {
        this.listener = listener;
        this.clickable = listener != null;
    }

    /**
     * Setting hasItems stops onDraw from overwriting the supplied colours and names with random
     * ones on relayout.
     */
    public final void setItems(ColorItem[] items) {
        this.items = items;
        hasItems = true;
        markDirty();
    }

    public final ColorItem[] getItems() {
        return items;
    }

    /**
     * Relies on cellSize, gap and radius from an earlier layout pass and on a non-empty array
     * whose slots are all filled. Four items [A,B,C,D] become [D,A,B,C], with D recoloured and
     * started at y = -radius so it slides in from just above the top edge.
     */
    public final void rotateItems() {
        int size = items.length;
        int centerX = getWidth() >> 1;
        ColorItem prev = items[size - 1];
        for (int i = size - 1; i > 0; i--) {
            items[i] = items[i - 1];
        }
        items[0] = prev;
        int colorIndex = ColorPalette.randomIndex();
        int nameIndex = colorIndex;

        // Odd indices use the name at the colour's own index; even indices take the name from
        // ColorPalette.pairedIndex.
        if ((colorIndex % 2) == 0) {
            nameIndex = ColorPalette.pairedIndex(colorIndex);
        }

        prev.color = ColorPalette.colors[colorIndex];
        prev.text = ColorPalette.names[nameIndex];
        prev.textWidth = textPaint.measureText(prev.text);
        prev.x = centerX;
        prev.y = -radius;

        float py = getPaddingTop();
        for (int i = 0; i < size; i++) {
            ColorItem item = items[i];
            item.targetX = centerX;
            // Uses the same row formula as the layout in onDraw, so each item ends exactly on its
            // slot.
            item.targetY = py + gap + (cellSize + gap) * i + radius;
            item.startX = item.x;
            item.startY = item.y;
            item.startTime = SystemClock.uptimeMillis();
            item.animating = true;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dirty || lastWidth != getWidth() || lastHeight != getHeight()) {
            dirty = false;
            lastWidth = getWidth();
            lastHeight = getHeight();

            int space = getHeight() - getPaddingTop() - getPaddingBottom();
            cellSize = ScreenUtil.dpToPx(56.0f);
            int cellCount = rows;
            // When rows*columns does not match the array length, the grid is ignored and all items
            // are stacked in one column.
            if (rows * columns != items.length) {
                cellCount = items.length;
            }

            // Cells shrink to fit: with 4 cells, 168-pixel cells and 300 pixels of space, cellSize
            // becomes 75, radius 37 and gap 0.
            if (cellCount * cellSize > space) {
                cellSize = space / cellCount;
            }
            radius = cellSize >> 1;

            // The leftover height is shared by cellCount+1 equal gaps, above, between and below
            // the cells.
            gap = (space - cellSize * cellCount) / (cellCount + 1);

            int width;
            if (items.length == rows * columns) {
                width = (getWidth() - getPaddingLeft() - getPaddingRight())
                        / columns;
                cellCount = rows;
            } else {
                width = getWidth();
                cellCount = items.length;
            }
            // With equal weights this centres the cell in its column: width 300 and cellSize 100
            // give (200*1/2)+50 = 150, the circle's centre x.
            int leftBound = (width - cellSize) * leftWeight
                    / (leftWeight + rightWeight) + radius;
            float px, py;
            px = getPaddingLeft();
            py = getPaddingTop();

            for (int col = 0; col < columns; col++) {
                for (int row = 0; row < cellCount; row++) {
                    // Row-major index, matching the slot order rotateItems uses.
                    int i = row * columns + col;
                    if (items[i] == null) {
                        items[i] = new ColorItem();
                    }

                    if (!hasItems) {
                        int colorIndex = ColorPalette.randomIndex();
                        int nameIndex = colorIndex;

                        if ((colorIndex % 2) == 0) {
                            nameIndex = ColorPalette.pairedIndex(colorIndex);
                        }

                        items[i].color = ColorPalette.colors[colorIndex];
                        items[i].text = ColorPalette.names[nameIndex];
                    }
                    if (!items[i].textHidden) {
                        items[i].textWidth = textPaint.measureText(items[i].text);
                    }
                    items[i].x = leftBound + px + col * width;
                    items[i].y = py + gap + (cellSize + gap) * row + radius;
                }
            }
        }
        // One timestamp per frame, so every item in the frame advances by the same elapsed time.
        Timing.elapsedMillis = SystemClock.uptimeMillis();

        boolean animating = false;
        ColorItem item;
        for (int i = 0, length = items.length; i < length; i++) {
            item = items[i];
            if (item.animating) {
                long elapsedTime = Timing.elapsedMillis - item.startTime;
                if (elapsedTime < duration) {
                    float fraction = ((float) elapsedTime) / duration;
                    // Only y is interpolated, linearly; x jumps to its target when the slide ends.
                    item.y = item.startY + fraction * (item.targetY - item.startY);
                } else {
                    item.x = item.targetX;
                    item.y = item.targetY;
                    item.animating = false;
                }
            }
            animating |= item.animating;
            circlePaint.setColor(item.color);

            canvas.drawCircle(item.x, item.y, radius, circlePaint);

            float w = item.textWidth;
            textPaint.setColor(item.color);
            if (!item.textHidden) {
                // Starts at the cell's left edge and adds half of the unused width, centring the
                // measured text in the cell.
                float x = item.x - radius + (cellSize - w) * 0.5f;
                float y = (item.y - radius) + (cellSize + textBaseline) * 0.5f;
                canvas.drawText(item.text, x, y, textPaint);
            }
        }
        // Redraws only while some item is still sliding, so the frame loop stops by itself.
        if (animating) {
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    float x = event.getX();
                    float y = event.getY();
                    for (int i = 0; i < items.length; i++) {
                        ColorItem item = items[i];
                        // Bounds are recomputed at touch time from the current position, so a tap
                        // follows an item mid-slide. The hit area is the square around the circle,
                        // and the lowest index wins where squares overlap.
                        item.bounds.set(item.x - radius, item.y - radius, item.x
                                + radius, item.y + radius);

                        if (item.bounds.contains(x, y)) {
                            listener.onItemClick(items[i].id, items[i]);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every event while clickable keeps the rest of the gesture coming to this view.
        return true;
    }

}
