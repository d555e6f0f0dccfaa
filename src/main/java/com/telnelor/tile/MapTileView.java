/*
 * Draws a square grid of rounded tiles in which one target tile has its own color, and reports
 * whether a press hit that tile. A T2GameColorListener supplies the grid size, both colors and the
 * target index. reset fetches the listener lazily and must run before the first draw or getLevel,
 * since those read it without a null check. reset and nextLevel set the target and request a
 * relayout. onDraw then rebuilds the Tile list from a pool and paints it. onTouchEvent tests each
 * press against the target Tile and calls the OnTileSelectListener.
 */
package com.telnelor.tile;

import app.storage.ColorGeneratorHolder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.c.m;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixlalia.crackdef.T2GameColorListener;
import com.telnelor.common.display.DensityUtil;

import java.util.ArrayList;

public class MapTileView extends View {

    private int lastWidth;
    private int lastHeight;
    private float touchX;
    private float touchY;

    /** 颜色 */
    private T2GameColorListener colorListener;

    private OnTileSelectListener selectionListener;

    /**
     * Tiles are kept in row-major order, so list position i equals Tile.index; selectedIndex is
     * compared against that position.
     */
    private ArrayList<Tile> tiles = new ArrayList<Tile>();
    /**
     * Holds Tiles released by a relayout. onDraw pushes onto it and pops from its top, so rebuilds
     * reuse Tile objects instead of allocating new ones.
     */
    private m<Tile> tilePool = new m<Tile>();

    /** 是否需要重新初始化 */
    private boolean needsLayout = true;
    /** 源颜色画笔 */
    private Paint sourcePaint;
    /** 目标颜色画笔 */
    private Paint targetPaint;
    /** 目标格子的下标 */
    private int selectedIndex;
    /** 图形与图形间的间隔 */
    private int tileGap;
    private float cornerRadiusX;
    private float cornerRadiusY;

    public MapTileView(Context context) {
        super(context);
        // -1 matches no list position, so no tile gets targetPaint and no press is reported until
        // reset sets a target.
        selectedIndex = -1;
        this.tileGap = 0;
        sourcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public MapTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedIndex = -1;
        sourcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public MapTileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        selectedIndex = -1;
        sourcePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        targetPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private void init() {
        setClickable(true);
        // Sets a 2dp gap and 4dp corner radii, converted to pixels for the current screen density.
        tileGap = DensityUtil.dipToPx(2, getContext());
        cornerRadiusX = DensityUtil.dipToPx(4, getContext());
        cornerRadiusY = DensityUtil.dipToPx(4, getContext());
        sourcePaint.setStyle(Paint.Style.FILL);
        targetPaint.setStyle(Paint.Style.FILL);
    }

    /** 返回游戏等级 */
    public final int getLevel() {
        return colorListener.level();
    }

    /**
     * 开始游戏
     *
     * @param activity activity
     */
    public final void reset(Activity activity) {
        if (colorListener == null)
            colorListener = ColorGeneratorHolder.getColorListener(activity);
        colorListener.reset(activity);
        // target() gives the grid position painted in the target color; onTouchEvent tests presses
        // against that tile.
        selectedIndex = colorListener.target();
        // Forces onDraw to rebuild the tiles even when the view size is unchanged, so a new grid()
        // count takes effect.
        needsLayout = true;
        invalidate();
    }

    /**
     * 设置颜色选择监听
     */
    public final void setSelectionListener(OnTileSelectListener listener) {
        this.selectionListener = listener;
    }

    /**
     * 进入下一等级
     */
    public final void nextLevel(Activity activity) {
        colorListener.nextLevel(activity);
        selectedIndex = colorListener.target();
        needsLayout = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Number of tiles per row and per column; the grid is count by count.
        int count = colorListener.grid();

        // Rebuilds when asked to or when the view size changed. A count of 0 skips the rebuild and
        // keeps the existing tiles, because the layout math below divides by count.
        if ((this.needsLayout || this.lastWidth != this.getWidth()
                || this.lastHeight != this.getHeight()) && count != 0) {
            // 把当前的格子放回池中
            for (Tile tile : this.tiles) {
                m<Tile> pool = this.tilePool;
                boolean inPool = false;
                // Scans the filled slots pool.a[0..pool.b) for this tile. Finding it would mean
                // the same Tile could be handed out twice, so that state throws.
                for (int k = 0; k < pool.b; ++k) {
                    if (pool.a[k] == tile) {
                        inPool = true;
                        break;
                    }
                }

                if (inPool) {
                    throw new IllegalStateException("Already in the pool!");
                }
                // When the pool array is full, the tile is not kept and is left for garbage
                // collection.
                if (pool.b < pool.a.length) {
                    pool.a[pool.b] = tile;
                    pool.b++;
                }
            }

            this.tiles.clear();
            this.lastWidth = this.getWidth();
            this.lastHeight = this.getHeight();
            int padL = this.getPaddingLeft();
            int padR = this.getPaddingRight();
            int padT = this.getPaddingTop();
            int padB = this.getPaddingBottom();

            // Space left for tiles after the padding and the count-1 gaps between them.
            int availWidth = this.lastWidth - padL - padR - (this.tileGap * (count - 1));
            int availHeight = this.lastHeight - padT - padB - this.tileGap *
                    (count - 1);

            // The smaller side keeps the tiles square and centers the grid on the other axis.
            // Example: no padding, gap 4, count 3 and a 1000x1200 view give 992x1192 available,
            // side 992, offsetY 100 and tileSize 330. The third column then starts at x 668 and
            // ends at 998.
            int side = Math.min(availWidth, availHeight);
            int offsetX = (availWidth - side) / 2;
            int offsetY = (availHeight - side) / 2;
            int left = padL + offsetX;
            int top = offsetY + padT;
            int tileSize = side / count;
            for (int i = 0; i < count; ++i) {
                int y = top + (this.tileGap + tileSize) * i;
                for (int j = 0; j < count; ++j) {
                    int x = left + (this.tileGap + tileSize) * j;
                    m<Tile> pool = tilePool;
                    Object pooled;
                    // Pops the most recently pooled tile and clears its slot; an empty pool yields
                    // null, and a new Tile is created.
                    if (pool.b > 0) {
                        int last = pool.b - 1;
                        pooled = pool.a[last];
                        pool.a[last] = null;
                        pool.b--;
                    } else {
                        pooled = null;
                    }
                    Tile t = (Tile) pooled;
                    if (t == null) {
                        t = new Tile();
                    }
                    // Row-major index, matching the order in which tiles are added to the list.
                    t.index = i * count + j;
                    t.x = x;
                    t.y = y;
                    t.width = tileSize;
                    t.height = tileSize;
                    tiles.add(t);
                }
            }
        }

        // Colors are read on every draw, so color changes show on the next invalidate even without
        // a relayout.
        sourcePaint.setColor(colorListener.sourceColor());
        targetPaint.setColor(colorListener.targetColor());

        for (int i = 0, size = tiles.size(); i < size; ++i) {
            final Tile t = tiles.get(i);
            if (selectedIndex == i) {
                t.draw(canvas, cornerRadiusX, cornerRadiusY, targetPaint);
            } else {
                t.draw(canvas, cornerRadiusX, cornerRadiusY,
                        sourcePaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is evaluated; move and up events are consumed without a report.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                // The bounds check covers a target set before the tiles exist or beyond the grid.
                // Without a listener, nothing is reported.
                if (selectedIndex >= 0 && selectedIndex < tiles.size()
                        && selectionListener != null) {
                    // Tile.contains uses strict bounds, so a press exactly on the target's edge or
                    // in a gap counts as a miss.
                    boolean hit = tiles.get(selectedIndex).contains(touchX, touchY);
                    if (hit) {
                        selectionListener.onSelectionChanged(true);
                    } else {
                        selectionListener.onSelectionChanged(false);
                    }
                }
                break;
        }
        // Redraws and returns true for every event, so the view consumes the whole gesture.
        invalidate();
        return true;
    }
}
