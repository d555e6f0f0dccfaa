package app.storage;

import android.app.Activity;

import com.ixlalia.crackdef.T2GameColorListener;
import com.telnelor.guessicolor.activity.GameActivity;

import java.util.Random;

/**
 * The colour game's rules. Each level shows grid() x grid() tiles of sourceColor(), but the one at
 * target() has targetColor(). The grid grows and the two shades come closer as the level rises.
 */
final class ColorGenerator implements T2GameColorListener {
    /** Each stage starts this many levels after the one before. */
    static final int LEVELS_PER_STAGE = 5;
    static final int MAX_GRID = 8;
    /** The shade difference per colour channel never drops below this. */
    static final int MIN_DIFFERENCE = 8;

    private final Random random = new Random();
    private int level;
    private int sourceColor;
    private int targetColor;
    private int target;

    @Override
    public int sourceColor() {
        return sourceColor;
    }

    @Override
    public int targetColor() {
        return targetColor;
    }

    @Override
    public int grid() {
        return Math.min(MAX_GRID, level + 1);
    }

    @Override
    public int target() {
        return target;
    }

    @Override
    public int level() {
        return level;
    }

    @Override
    public void nextLevel(Activity activity) {
        level++;
        newColors();
    }

    @Override
    public void reset(Activity activity) {
        level = 1 + LEVELS_PER_STAGE * activity.getIntent().getIntExtra(GameActivity.EXTRA_STAGE, 0);
        newColors();
    }

    private void newColors() {
        int difference = Math.max(MIN_DIFFERENCE, 80 - 4 * level);
        sourceColor = 0xFF000000 | random.nextInt(0x1000000);
        int sum = 0;
        for (int shift = 0; shift < 24; shift += 8) {
            sum += (sourceColor >> shift) & 0xFF;
        }
        // A dark colour gets lighter and a light one darker, on every channel alike, so the hue
        // stays and at least one channel moves by the whole difference.
        if (sum >= 3 * 128) {
            difference = -difference;
        }
        targetColor = 0xFF000000;
        for (int shift = 0; shift < 24; shift += 8) {
            int channel = ((sourceColor >> shift) & 0xFF) + difference;
            targetColor |= Math.max(0, Math.min(0xFF, channel)) << shift;
        }
        target = random.nextInt(grid() * grid());
    }
}
