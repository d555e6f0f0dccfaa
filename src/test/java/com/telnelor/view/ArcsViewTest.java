/*
 * Drives ArcsView's timed ring animation with the paused main looper. It reads sweepAngle after
 * each drawn frame and counts the finish listener's calls. The tests cover the sweep over the
 * duration, a single finish, pause and resume, a restart that drops an earlier finish, and where a
 * laid-out ring puts its pixels.
 */
package com.telnelor.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArcsViewTest {
    ArcsView view;
    /**
     * Incremented by the listener, so tests can compare it with the expected number of finish
     * calls.
     */
    int finished;

    @Before
    public void makeView() {
        view = new ArcsView(RuntimeEnvironment.getApplication());
        view.setDuration(1000);
        view.setListener(new OnArcsFinishListener() {
            @Override
            public void onFinish() {
                finished++;
            }
        });
    }

    /** Lets time pass, then draws a frame and runs what the frame posted. */
    void frameAfter(int millis) {
        // The sweep is worked out when a frame draws, and the finish callback runs only once the
        // looper idles after that frame, so all three steps are needed.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSweepsTheRingOverTheDurationAndFinishesOnce() {
        view.start();
        frameAfter(250);
        // 250 of 1000 ms is a quarter of 360 degrees, giving 90.
        assertEquals(90f, view.sweepAngle, 0f);
        assertEquals(0, finished);

        frameAfter(750);
        assertEquals(360f, view.sweepAngle, 0f);
        assertEquals(1, finished);

        // A frame after the end must not report the finish a second time.
        frameAfter(500);
        assertEquals(1, finished);
    }

    @Test
    public void pauseAndResumeKeepTheElapsedTime() {
        view.start();
        frameAfter(300);
        view.pause();
        frameAfter(5000);
        // The 5000 ms spent paused do not count. The angle stays at 300 ms, which is 108 degrees,
        // and 200 ms after resume gives 500 ms, which is 180 degrees.
        assertEquals(108f, view.sweepAngle, 0f);
        view.resume();
        frameAfter(200);
        assertEquals(180f, view.sweepAngle, 0f);
        assertEquals(0, finished);
    }

    @Test
    public void restartDropsTheEarlierRunsPendingFinish() {
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        // This frame reaches the end of the first run, but the looper is not idled, so its finish
        // is still queued when start() runs again. The assertions then require the restart to drop
        // that finish and begin the sweep over.
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.start();
        frameAfter(10);
        assertEquals(0, finished);
        assertEquals(3f, view.sweepAngle, 0f);

        frameAfter(1000);
        // The new run finishes once, at its own end.
        assertEquals(1, finished);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void ringLaidOutOnceDrawsInsideTheCentredSquare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        view.setPadding(10, 10, 10, 10);
        // A 300 by 100 view with 10 px padding. The ring must stay between x 100 and 200, a square
        // centred on the width and sized by the shorter side.
        root.addView(view, new FrameLayout.LayoutParams(300, 100));
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        // Colours and duration are set after layout, and the drawing must still use them.
        view.setArcColor(Color.GRAY);
        view.setProgressColor(Color.RED);
        view.setDuration(2000);
        view.start();
        Bitmap bitmap = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        shadowOf(Looper.getMainLooper()).idleFor(1000, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(bitmap));
        // 1000 of 2000 ms sweeps half the ring.
        assertEquals(180f, view.sweepAngle, 0f);

        int ring = 0;
        int arc = 0;
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 100; y++) {
                int pixel = bitmap.getPixel(x, y);
                if (pixel != Color.TRANSPARENT) {
                    assertTrue("drawn at x " + x, x >= 100 && x <= 200);
                    // Only exact colour matches are counted, so blended edge pixels add to neither
                    // total, and each total must exceed 100.
                    ring += pixel == Color.GRAY ? 1 : 0;
                    arc += pixel == Color.RED ? 1 : 0;
                }
            }
        }
        assertTrue(ring > 100);
        assertTrue(arc > 100);
    }
}
