/*
 * Shared parent of the app's screens, adding nothing to Activity itself.
 */
package com.telnelor.guessicolor.activity;

import android.app.Activity;

public class BaseActivity extends Activity {
}
