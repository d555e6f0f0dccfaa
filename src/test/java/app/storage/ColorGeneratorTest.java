/*
 * Drives ColorGenerator directly under Robolectric, using a GameActivity built with an EXTRA_STAGE
 * intent only as the source of the stage number. One test walks forty levels, checking the grid
 * bounds, the target index, and a shade gap that never falls below MIN_DIFFERENCE and never grows.
 * The other checks each stage's start level, the grid cap, and that reset returns to the stage
 * start.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telnelor.guessicolor.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorGeneratorTest {

    static Activity stage(int stage) {
        // get() without create leaves onCreate unrun, so no layout is inflated and only the intent
        // is read.
        return Robolectric.buildActivity(GameActivity.class,
                new Intent().putExtra(GameActivity.EXTRA_STAGE, stage)).get();
    }

    static int largestChannelDifference(int a, int b) {
        int largest = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            // Compares the three low bytes of each colour; alpha is skipped because shift stops
            // before 24.
            largest = Math.max(largest, Math.abs(((a >> shift) & 0xFF) - ((b >> shift) & 0xFF)));
        }
        return largest;
    }

    @Test
    public void everyLevelHasItsTargetInsideTheGridAndTwoShadesThatDiffer() {
        ColorGenerator generator = new ColorGenerator();
        Activity activity = stage(0);
        generator.reset(activity);
        int previousDifference = Integer.MAX_VALUE;
        for (int level = 1; level <= 40; level++) {
            assertEquals(level, generator.level());
            int grid = generator.grid();
            assertTrue(grid >= 2 && grid <= ColorGenerator.MAX_GRID);
            assertTrue(generator.target() >= 0 && generator.target() < grid * grid);
            int difference = largestChannelDifference(generator.sourceColor(), generator.targetColor());
            // The largest channel is checked because clamping at 0 or 255 can shrink the others;
            // level 1 uses a gap of 80 - 4 = 76, and from level 18 on the gap stays at the floor
            // of 8.
            assertTrue(difference >= ColorGenerator.MIN_DIFFERENCE && difference <= previousDifference);
            previousDifference = difference;
            generator.nextLevel(activity);
        }
        // After forty nextLevel calls the level is 41, far past level 7 where the grid first
        // reaches 8.
        assertEquals(ColorGenerator.MAX_GRID, generator.grid());
        assertNotEquals(generator.sourceColor(), generator.targetColor());
    }

    @Test
    public void gridGrowsToItsCapAndResetReturnsToTheStageStart() {
        ColorGenerator generator = new ColorGenerator();
        Activity activity = stage(2);
        generator.reset(activity);
        // Stage 2 starts at 1 + 5 * 2 = 11, so the grid is min(8, 12) = 8.
        assertEquals(11, generator.level());
        assertEquals(ColorGenerator.MAX_GRID, generator.grid());

        generator.reset(stage(0));
        // Stage 0 starts at level 1, so the grid is min(8, 2) = 2.
        assertEquals(2, generator.grid());
        // nextLevel only adds one to the level, so passing the stage-2 activity has no effect
        // here: level 2, grid 3.
        generator.nextLevel(activity);
        assertEquals(3, generator.grid());

        // reset works the level out again from the intent and drops the level reached.
        generator.reset(activity);
        assertEquals(11, generator.level());
    }
}
