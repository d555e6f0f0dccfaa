/*
 * Launches whichever activity the manifest names as launcher, using the package manager's launch
 * intent. It checks that this is the stage-select screen with one pager page per stage, then
 * prints a flat text rendering of the visible view tree.
 */
package com.telnelor.guessicolor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnelor.guessicolor.activity.GuankaActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the launcher that the manifest names, as the device would; the README's start command
 * runs this test alone, and it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void launcherStartsAndShowsStagePages() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded by name from the intent's component, so the test follows whatever
        // the manifest declares.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(GuankaActivity.class, activity.getClass());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
        assertEquals(StageProvider.getStageCount(), pager.getAdapter().getCount());
        StringBuilder screen = new StringBuilder(launcher.getName()).append(" shows:");
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println(screen);
        // The rendering doubles as the failure message, and the index must be above zero because
        // the class-name prefix occupies the start.
        assertTrue(screen.toString(), screen.indexOf("[第1关]") > 0);
    }

    /**
     * Walks the tree depth-first and skips any view that is not visible, together with all its
     * children. TextViews, buttons included, add their text in brackets, other leaves add their
     * simple class name, and groups add only what their children add. For example, a visible frame
     * holding an ImageView and then a TextView reading A yields " ImageView [A]".
     */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        } else if (!(view instanceof ViewGroup)) {
            out.append(' ').append(view.getClass().getSimpleName());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
