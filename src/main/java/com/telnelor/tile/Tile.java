package com.telnelor.tile;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 绘制区块
 */
public final class Tile {

    /**
     * One rect is shared by every tile, so draw allocates nothing; each call overwrites it first.
     */
    final static RectF rect = new RectF();

    public int index;

    public int x;
    public int y;

    public int width;
    public int height;

    /**
     *
     * @param canvas  画布
     * @param rx      x轴圆角
     * @param ry      y轴圆角
     * @param paint   画笔
     */
    public final void draw(Canvas canvas, float rx, float ry, Paint paint) {
        rect.left = x;                // 位置
        rect.top = y;                  // 位置
        rect.bottom = y + height;   // 位置+尺寸
        rect.right = x + width;     // 位置+尺寸

        canvas.drawRoundRect(rect, rx, ry, paint);
    }

    public final boolean contains(float x, float y) {
        // Bounds are strict, so a point on the edge or in a gap between tiles counts as outside.
        return x > this.x && x < this.x + width &&
                y > this.y && y < this.y + height;
    }
}
