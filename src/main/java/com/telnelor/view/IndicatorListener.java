package com.telnelor.view;

/**
 * Told which dot of an IndicatorImageView was tapped.
 */
public interface IndicatorListener {
    void onIndicatorClick(int index);
}
