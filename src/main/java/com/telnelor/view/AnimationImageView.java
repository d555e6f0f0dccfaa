/*
 * Draws the image normally until an animation is active, then draws it scaled about the view
 * centre by the factor in scales[0], advancing an InterpolatedAnimator from the uptime clock on
 * each frame. Every animated frame calls invalidate, so drawing continues frame by frame. Frame
 * callbacks reach the AnimationListener through postFrame on the shared application handler. Once
 * the timer stops running, the next draw goes back to the plain path.
 */
package com.telnelor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telnelor.c.CosineInterpolator;
import com.telnelor.c.InterpolatedAnimator;
import com.telnelor.guessicolor.ShareApplication;
import com.telnelor.util.Logger;

public class AnimationImageView extends ImageView {
    boolean animationEnded = false;
    private boolean animating = false;
    private float[] scales = new float[1];
    private float scaleThreshold;
    private InterpolatedAnimator timer = new InterpolatedAnimator();
    private CosineInterpolator interpolator = new CosineInterpolator();
    private long duration = 200L;

    Matrix matrix = new Matrix();

    AnimationListener listener;

    public AnimationImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AnimationImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is read when the posted runnable runs, not when it is posted, so a listener
     * cleared in between is skipped by the null check.
     */
    private void postFrame() {
        ShareApplication.handler.post(new Runnable() {
            public void run() {
                AnimationListener listener = AnimationImageView.this.listener;
                if (listener != null) {
                    listener.onAnimationFrame(AnimationImageView.this);
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!animating)
            super.onDraw(canvas);
        else {
            timer.update(SystemClock.uptimeMillis());
            // 从中央放大
            float dx = getWidth() * 0.5f, dy = getHeight() * 0.5f;
            // Composed as translate(-dx,-dy), then scale, then translate(dx,dy), which scales
            // about the centre: in a 200-pixel-wide view with scale 0.5, x=100 stays at 100 and
            // x=0 moves to 50.
            matrix.reset();
            matrix.postScale(scales[0], scales[0]);
            matrix.postTranslate(dx, dy);
            matrix.preTranslate(-dx, -dy);

            // Saving and restoring to this count keeps the scale matrix from leaking into later
            // drawing on the same canvas.
            int n = canvas.save();
            canvas.concat(matrix);
            super.onDraw(canvas);
            canvas.restoreToCount(n);

            animating = timer.running;
            // 当放大动画 放大到一定阀值时,再次刷新一帧
            if (!animationEnded && timer.value > timer.value * scaleThreshold) {
                postFrame();
            }
            // Requested even on the frame where the timer stops, so one more draw happens and,
            // with animating now false, takes the unscaled path.
            this.invalidate();

            // 完成动画,再次刷新一帧
            if (!animating) {
                postFrame();
            }
            Logger.logFrame();
        }
    }

}
