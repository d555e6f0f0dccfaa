/*
 * Draws a ring with arcPaint and, on top of it, a clockwise progress arc with progressPaint
 * starting at 12 o'clock, with optional text centred in the ring. start() stamps the start time,
 * and each onDraw derives the sweep from elapsed uptime, re-invalidating until the duration is
 * reached; at that point it posts frameRunnable once. pause() stops the redraw loop, and resume()
 * shifts the start time so the elapsed time at the pause is kept. The ring's box is computed in
 * onMeasure.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telnelor.guessicolor.ShareApplication;

public class ArcsView extends View {
    private Paint arcPaint = new Paint();
    private Paint progressPaint = new Paint();
    private Paint textPaint = new Paint();
    private long duration;
    private RectF arcBounds = new RectF();
    public float sweepAngle = 0.0f;
    private long startTime = 0L;
    private long pauseTime = 0L;
    private boolean running = false;
    private boolean paused = false;
    // 2: the circle is centered in a square as high as the view
    private int arcMode = 2;
    private boolean hasText = false;
    private String text;
    private float textWidth;
    private float textBaseline;
    OnArcsFinishListener listener;

    /**
     * Created once per view, so start() can remove a still-pending post of this same instance.
     */
    private Runnable frameRunnable = new ArcsFinishRunnable(this);

    public ArcsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ArcsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArcsView(Context context) {
        super(context);
        init();
    }

    // Tells the listener that the arc has been completed.
    void notifyFinished() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    private void init() {
        float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                6, getResources().getDisplayMetrics());
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(width);

        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(width);

        textPaint.setAntiAlias(true);
    }

    public final void start() {
        // Drops a finish callback still queued from an earlier run, so a restart is not reported
        // as finished; getHandler falls back to the shared handler, so this also works before the
        // view is attached.
        getHandler().removeCallbacks(frameRunnable);
        running = true;
        paused = false;
        sweepAngle = 0;
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public final void setTextPaintSize(float textSize) {
        textPaint.setTextSize(textSize);
    }

    public final void setArcColor(int color) {
        arcPaint.setColor(color);
    }

    public final void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    public final void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void setListener(OnArcsFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Width and baseline are measured with the paint's current size, so setTextPaintSize must come
     * before setText. The derived textBaseline is later halved in onDraw to place the text around
     * the vertical centre of the ring.
     */
    public final void setText(String text) {
        hasText = !TextUtils.isEmpty(text);
        this.text = text;
        if (hasText) {
            textWidth = textPaint.measureText(text);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float fontHeight = fm.bottom - fm.top;
            float textSize = textPaint.getTextSize();
            textBaseline = textSize - (fontHeight - textSize) * 0.5f;
        }
    }

    /**
     * Only sets the flag and the time; onDraw then stops calling invalidate, which ends the frame
     * loop until resume.
     */
    public final void pause() {
        paused = true;
        pauseTime = SystemClock.uptimeMillis();
    }

    public final void resume() {
        paused = false;
        // Keeps the elapsed time at the pause: started at 1000, paused at 1500 (500 ms in) and
        // resumed at 4000 gives startTime 3500, so elapsed is again 500.
        startTime = SystemClock.uptimeMillis() - (pauseTime - startTime);
        invalidate();
    }

    @Override
    public Handler getHandler() {
        Handler handler = super.getHandler();
        // super.getHandler() returns null while the view is detached, in which case the
        // application-wide handler is used.
        return handler == null ? ShareApplication.handler : handler;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (running) {
            if (!paused) {
                long currentTime = SystemClock.uptimeMillis();
                long elapsedTime = currentTime - startTime;
                // A duration of 0 never passes this test, so the division below cannot divide by
                // zero and the arc completes at once.
                if (elapsedTime < duration) {
                    // Long arithmetic, so the angle is in whole degrees: duration 3000 and elapsed
                    // 1000 give 120.
                    sweepAngle = (360L * elapsedTime) / duration;
                } else {
                    sweepAngle = 360.0f;
                    running = false;
                    // Reached once per run, because running is cleared just before and later draws
                    // skip this block.
                    getHandler().post(frameRunnable);
                }
                invalidate();
            }
        }

        canvas.drawOval(arcBounds, arcPaint);
        canvas.drawArc(arcBounds, -90.0f, sweepAngle, false, progressPaint);
        if (hasText) {
            float x = (arcBounds.right + arcBounds.left - textWidth) * 0.5f;
            float y = (arcBounds.bottom + arcBounds.top + textBaseline) * 0.5f;
            canvas.drawText(text, x, y, textPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int padding = getPaddingTop();

        // Square of side getMeasuredHeight(), centred horizontally. Width 300 and height 100 give
        // left 100, so the box spans 100..200 before padding. Top padding is applied on all four
        // sides.
        if (arcMode == 2) {
            int size = getMeasuredHeight();
            int left = (getMeasuredWidth() - size) >> 1;
            arcBounds.set(left + padding, padding, left + size - padding, size
                    - padding);
        } else {
            // Any arcMode other than 2 stretches the box over the whole measured area, inset by
            // the top padding on every side.
            arcBounds.set(padding, padding, getMeasuredWidth() - padding, getMeasuredHeight()
                    - padding);
        }
    }
}
