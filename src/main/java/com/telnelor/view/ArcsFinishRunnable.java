/*
 * Wraps a call to ArcsView.notifyFinished so it can run wherever a Runnable is taken.
 */
package com.telnelor.view;

final class ArcsFinishRunnable implements Runnable {
    final ArcsView view;

    ArcsFinishRunnable(ArcsView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.notifyFinished();
    }
}
