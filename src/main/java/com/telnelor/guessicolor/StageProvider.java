/*
 * Reports how many stages the game offers, fixed at five.
 */
package com.telnelor.guessicolor;

public final class StageProvider {

    private static final int STAGE_COUNT = 5;

    public static int getStageCount() {
        return STAGE_COUNT;
    }
}
