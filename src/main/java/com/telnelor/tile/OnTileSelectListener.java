/*
 * Callback fed true when a press hits the target tile, false otherwise.
 */
package com.telnelor.tile;

public interface OnTileSelectListener {
    public void onSelectionChanged(boolean success);
}
