/*
 * Callbacks for a PopupView being shown and being dismissed, each receiving that view.
 */
package com.xiaomi.ad.internal.ui;

public interface PopupListener {
    void onShow(PopupView view);

    void onDismiss(PopupView view);
}
