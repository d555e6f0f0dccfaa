/*
 * Checks the stage-select screen. Tapping a pager page starts the game for that stage, tapping an
 * indicator dot moves the pager, swiping the pager moves the selected dot, and back finishes. A
 * fresh activity, with its pager and indicator, is looked up before each test, and touches go
 * straight to each view's dispatchTouchEvent.
 */
package com.telnelor.guessicolor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.telnelor.guessicolor.R;
import com.telnelor.view.IndicatorImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StageSelectTest {
    GuankaActivity activity;
    ViewPager pager;
    IndicatorImageView indicator;

    @Before
    public void startStageSelect() {
        activity = Robolectric.buildActivity(GuankaActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.viewPager);
        indicator = (IndicatorImageView) activity.findViewById(R.id.indicator);
    }

    static void touch(View view, int action, long time, float x, float y) {
        // Down time and event time are the same value, and the swipe passes later times so that
        // its moves stay in order.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0));
    }

    private int selectedDot() {
        return (Integer) ReflectionHelpers.getField(indicator, "selected");
    }

    @Test
    public void pageTapStartsTheGameForThatStage() {
        // Jumps without animation, then idles so that the pages for the new position exist. Pages
        // are found by their text because the child order need not match the positions.
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView page = (TextView) pager.getChildAt(i);
            if (page.getText().toString().equals("第2关")) {
                page.performClick();
            }
        }

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The second stage's page sits at position 1, and the extra carries that zero-based
        // position.
        assertEquals(1, started.getIntExtra(GameActivity.EXTRA_STAGE, -1));
    }

    @Test
    public void dotTapMovesThePager() {
        int dot = BitmapFactory.decodeResource(activity.getResources(), R.drawable.indicator_button_blue).getWidth();
        int spacing = (Integer) ReflectionHelpers.getField(indicator, "spacing");
        int count = pager.getAdapter().getCount();
        // Assumes the row of dots is centred. For example, with 5 dots 20 px wide, spacing 10 and
        // an indicator 300 px wide, the row is 140 px, left is 80, and the centre of dot 3 is at
        // 80 + 3 × 30 + 10 = 180.
        int left = (indicator.getWidth() - (count * dot + (count - 1) * spacing)) / 2;

        touch(indicator, MotionEvent.ACTION_DOWN, SystemClock.uptimeMillis(), left + 3 * (dot + spacing) + dot / 2, 5);

        assertEquals(3, pager.getCurrentItem());
        assertEquals(3, selectedDot());
    }

    @Test
    public void swipeMovesTheDot() {
        int width = pager.getWidth();
        long time = SystemClock.uptimeMillis();
        // Drags right to left across 80% of the width in eight 50 ms moves and releases at 450 ms.
        // The test expects this to advance exactly one page and move the dot with it.
        touch(pager, MotionEvent.ACTION_DOWN, time, width * 0.9f, 100);
        for (int step = 1; step <= 8; step++) {
            touch(pager, MotionEvent.ACTION_MOVE, time + step * 50, width * (0.9f - step * 0.1f), 100);
        }
        touch(pager, MotionEvent.ACTION_UP, time + 450, width * 0.1f, 100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, selectedDot());
    }

    @Test
    public void backFinishes() {
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
