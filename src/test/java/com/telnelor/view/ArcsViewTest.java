package com.telnelor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ArcsViewTest {
    ArcsView view;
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
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startSweepsTheRingOverTheDurationAndFinishesOnce() {
        view.start();
        frameAfter(250);
        assertEquals(90f, view.sweepAngle, 0f);
        assertEquals(0, finished);

        frameAfter(750);
        assertEquals(360f, view.sweepAngle, 0f);
        assertEquals(1, finished);

        frameAfter(500);
        assertEquals(1, finished);
    }

    @Test
    public void pauseAndResumeKeepTheElapsedTime() {
        view.start();
        frameAfter(300);
        view.pause();
        frameAfter(5000);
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
        view.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        view.start();
        frameAfter(10);
        assertEquals(0, finished);
        assertEquals(3f, view.sweepAngle, 0f);

        frameAfter(1000);
        assertEquals(1, finished);
    }
}
