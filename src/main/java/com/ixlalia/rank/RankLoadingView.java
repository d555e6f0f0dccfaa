/*
 * ImageView that spins its image around its center. start sets speed and timestamp and requests a
 * draw; each onDraw then advances the angle by elapsed time times speed, draws the rotated image,
 * and invalidates again so frames keep coming. running is set only by start.
 */
package com.ixlalia.rank;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RankLoadingView extends ImageView {
	private float angle;
	private float speed;
	private boolean running = false;
	private Matrix matrix = new Matrix();
	private long lastTime;

	public RankLoadingView(Context context) {
		super(context);
	}

	public RankLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RankLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public final void start() {
		// Degrees per millisecond: 0.18 * 1000 = 180 degrees per second, one full turn every 2
		// seconds.
		speed = 0.18f;
		running = true;
		// Resetting the timestamp keeps the first frame from adding all the time since the last
		// draw.
		lastTime = SystemClock.uptimeMillis();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final float x = getWidth() * 0.5f;
		final float y = getHeight() * 0.5f;
		int saveCount = canvas.save();

		if (running) {
			long time = SystemClock.uptimeMillis();
			long delta = time - lastTime;
			this.angle += delta * speed;
			// Only one turn is subtracted, so a gap over 2 s can leave the angle above 360 (350 +
			// 400 - 360 = 390), which still rotates correctly.
			if (this.angle > 360.0f) {
				this.angle -= 360.0f;
			}
			this.lastTime = time;
		}
		// rotate the image around the view's center
		this.matrix.reset();
		// Shifting the center to the origin, rotating, then shifting back makes the view center
		// the pivot; restoreToCount later undoes the transform.
		this.matrix.preTranslate(-x, -y);
		this.matrix.postRotate(this.angle);
		this.matrix.postTranslate(x, y);
		canvas.concat(this.matrix);
		super.onDraw(canvas);
		canvas.restoreToCount(saveCount);

		if(running){
			// Requesting another draw from inside onDraw is what drives the animation loop.
			invalidate();
		}
	}
}
