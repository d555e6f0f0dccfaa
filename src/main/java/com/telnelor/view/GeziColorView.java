/*
 * Lays out text cells held in a SparseArray keyed by row*columns+column and lets the user press
 * one of them. onMeasure picks the cell width and spacing from the screen width in dp, the rows
 * and the columns, and sets needsLayout. The next onDraw positions every cell and its text once,
 * draws the text of each cell that is neither removed nor picked, and runs the colour blink.
 * onTouchEvent selects the cell under a touch down, drops the press when the finger moves beyond
 * the touch slop, and handles the release through the shared pressedCell and touching fields.
 */
package com.telnelor.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.telnelor.common.util.DensityUtil;
import com.telnelor.guessicolor.R;

public class GeziColorView extends View {
    private float textWidth;
    private Paint textPaint = new Paint();
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    SparseArray<GeziCell> cells = new SparseArray<GeziCell>();
    private int rows;
    private int columns;
    private float cellWidth;
    private boolean pressed = false;
    private GeziCell pressedCell;
    private boolean ready = false;
    private float spacingX;
    private float spacingY;
    float touchX;
    float touchY;
    private float maxTextSize;
    private float minTextSize;
    private boolean needsLayout = false;
    private int fixedCellWidth;
    private StringBuilder builder = new StringBuilder();
    private OnCellClickListener listener;
    private int normalColor;
    private int highlightColor;
    private long blinkDuration = 1000L;
    private long blinkStart;
    private float textBaseline;
    private float touchSlop;
    private int fixedSpacing;
    private boolean flashing = false;
    private boolean blinking = false;
    private boolean touching = false;

    public GeziColorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public GeziColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        Resources res = getResources();
        normalColor = res.getColor(R.color.item_normal);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        textPaint.setColor(normalColor);
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);

        setClickable(true);
        setFocusable(true);

        Context context = getContext();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        maxTextSize = DensityUtil.dpToPx(24, context);
        minTextSize = DensityUtil.dpToPx(6, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // cellWidth stays 0 until onMeasure has run with positive rows and columns, so nothing is
        // drawn before that.
        if (cellWidth <= 0) {
            return;
        }

        if (needsLayout && columns > 0 && rows > 0) {
            needsLayout = false;

            // Text size is 68% of the cell width, clamped to the 6 to 24 dp range; a 30-pixel cell
            // gives 20.4 pixels when that lies inside the range.
            float txtSize = cellWidth * 0.68f;
            if (txtSize < minTextSize) {
                txtSize = minTextSize;
            } else if (txtSize > maxTextSize) {
                txtSize = maxTextSize;
            }
            textPaint.setTextSize(txtSize);
            float textSize = textPaint.getTextSize();
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            textBaseline = (fm.bottom - fm.top - textSize) * 0.5f;
            // Every cell is centred using the width of this one fixed character rather than the
            // width of its own text.
            textWidth = textPaint.measureText("\u6218");

            float sx = getPaddingLeft();
            float sy = getPaddingTop();
            // Half the unused width goes on the left: content width 400, 4 columns, cell 80 and
            // spacing 10 leave 400-360-10 = 30, so offsetX is 15 and the first cell starts at 25,
            // leaving 25 on the right as well.
            float offsetX = sx + (getWidth() - getPaddingLeft()
                    - getPaddingRight() - columns * (cellWidth + spacingX) - spacingX) * 0.5f;
            sx = offsetX + spacingX;

            for (int i = 0; i < rows; i++) {
                // Row tops are truncated to whole pixels; column positions are not.
                float v = sy + (int) ((cellWidth + spacingY) * i);
                for (int j = 0; j < columns; j++) {
                    int idx = i * columns + j;
                    GeziCell cell = cells.get(idx);
                    float start = sx + j * (cellWidth + spacingX);
                    if (cell == null) {
                        continue;
                    }
                    cell.bounds.set(start, v, start + cellWidth, v + cellWidth);

                    if (cell.text != null) {
                        cell.textX = cell.bounds.left + (cell.bounds.right - cell.bounds.left - cell.owner.textWidth) * 0.5f;
                        float fontHeight = cell.owner.textPaint.getTextSize();
                        // Centres a box of the text's size vertically in the cell and shifts the
                        // baseline up by textBaseline, using the owner's paint and width.
                        cell.textY = cell.bounds.top + fontHeight
                                + (cell.bounds.bottom - cell.bounds.top - fontHeight)
                                * 0.5f - cell.owner.textBaseline;
                    }
                }
            }
        }

        boolean shouldRun = false;

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < columns; j++) {
                int idx = i * columns + j;
                GeziCell cell = cells.get(idx);
                if (cell == null) {
                    continue;
                }

                if (cell.removed) { // 不要绘制
                    continue;
                }

                switch (cell.state) {
                    case Selected:
                        break;
                    case UnSelected:
                        break;
                    default:
                        break;
                }
                // All cells share textPaint, so the blink colour applies to all drawn text.
                if (cell.text != null && !cell.picked) {
                    canvas.drawText(cell.text, cell.textX, cell.textY, textPaint);
                }
            }
        }

        if (blinking) {
            shouldRun = true;

            // blinkDuration is split into six phases that alternate the highlight and normal
            // colours, starting with the highlight; elapsed 400 of 1000 gives phase 2, the
            // highlight. Afterwards the highlight stays and the loop stops. The colour is set
            // after the text is drawn, so it takes effect on the next frame.
            long elapsedTime = SystemClock.uptimeMillis() - blinkStart;
            if (elapsedTime > blinkDuration) {
                blinking = false;
                textPaint.setColor(highlightColor);
            } else {
                int blinkCount = 6;
                int blinkTime = (int) (elapsedTime * blinkCount / blinkDuration);
                if ((blinkTime % 2) == 0) {
                    textPaint.setColor(highlightColor);
                } else {
                    textPaint.setColor(normalColor);
                }
            }
        }

        if (shouldRun) {
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (rows > 0 && columns > 0) {
            needsLayout = true;
            Context context = getContext();
            DisplayMetrics dm = getResources().getDisplayMetrics();
            float dpWidth = dm.widthPixels / dm.density;

            // Spacing tiers by screen width in dp: below 321, below 481, below 601, and wider
            // screens. The widest tier uses 60 dp cells, with the horizontal spacing spreading the
            // remaining width over columns+1 gaps.
            if (dpWidth < 321) {
                spacingY = spacingX = DensityUtil.dpToPx(4, context);
            } else if (dpWidth < 481) {
                spacingX = DensityUtil.dpToPx(8, context);
                spacingY = DensityUtil.dpToPx(6, context);
            } else if (dpWidth < 601) {
                spacingX = DensityUtil.dpToPx(16, context);
                spacingY = DensityUtil.dpToPx(8, context);
            } else {
                // When neither fixedCellWidth nor fixedSpacing is set, cellWidth is recomputed
                // below from this spacing and comes back to exactly 60 dp, since the spacing was
                // derived from it.
                cellWidth = DensityUtil.dpToPx(60, context);
                spacingY = DensityUtil.dpToPx(10, context);
                // 密度自适应
                spacingX = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft()
                        - getPaddingRight() - (columns * cellWidth)) / (columns + 1);
            }

            if (fixedSpacing > 0) {
                spacingX = fixedSpacing;
            }

            int width = MeasureSpec.getSize(widthMeasureSpec);
            int hr = getPaddingLeft() + getPaddingRight();

            if (fixedCellWidth > 0) {
                cellWidth = fixedCellWidth;
                if (columns > 1 && fixedSpacing <= 0) {
                    spacingX = (width - hr - (columns * cellWidth))
                            / (columns + 1);
                }
            } else {
                // Fills the width with columns cells and columns+1 gaps: width 360, no padding, 4
                // columns and 8-pixel spacing give (360-40)/4 = 80.
                cellWidth = (width - hr - (columns + 1) * spacingX) / columns;
            }

            // Two rows of 80 with 6-pixel spacing give 166 plus vertical padding; the width always
            // takes the spec's size.
            int height = (int) (rows * cellWidth + (rows - 1) * spacingY)
                    + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean dispatch = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                float x = event.getX();
                float y = event.getY();
                GeziCell found = null;
                // The first live cell in index order that contains the point wins.
                for (int i = 0; i < rows * columns; i++) {
                    GeziCell cell = cells.get(i);
                    if (cell == null) {
                        continue;
                    }
                    // 移除的字符跳过
                    if (cell.removed) {
                        continue;
                    }
                    // 选中的字符跳过
                    if (cell.picked) {
                        continue;
                    }

                    if (cell.bounds.contains(x, y)) {
                        found = cell;
                        break;
                    }
                }
                pressedCell = found;
                if (pressedCell != null) {
                    pressedCell.state = CellState.Selected;
                }

                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touching) {
                    // Moving past the slop on either axis leaves the switch without dispatch, and
                    // the code below then clears pressedCell and touching, cancelling the press.
                    // After that, later moves only redraw, and the release changes nothing.
                    if (Math.abs(event.getX() - touchX) > touchSlop
                            || Math.abs(event.getY() - touchY) > touchSlop) {
                        dispatch = false;
                    } else {
                        invalidate();
                        return true;
                    }
                } else {
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Falls through to the cancel case; only a release sets dispatch.
                dispatch = true;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                invalidate();
                return true;
        }

        if (pressedCell != null) {
            pressedCell.state = CellState.UnSelected;
        }

        // touching is already false if a move cancelled the press, so a release after that changes
        // nothing.
        if (dispatch && touching) {
            GeziCell cell = pressedCell;
            if (listener != null && cell != null && !cell.picked && !cell.removed) {
                String text;
                // The released cell becomes removed only when the owner's pressed flag is set,
                // which hides it from drawing and from later touches.
                if (cell.owner.pressed) {
                    cell.removed = true;
                }
                int idx = cell.index;
                text = cell.text;
                Object data = cell.data;
            }
        }

        touching = false;
        pressedCell = null;
        invalidate();
        return true;
    }
}
