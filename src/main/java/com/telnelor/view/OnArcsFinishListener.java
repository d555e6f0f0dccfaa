/*
 * Declares a single onFinish callback that takes no arguments.
 */
package com.telnelor.view;

public interface OnArcsFinishListener {
    void onFinish();
}
