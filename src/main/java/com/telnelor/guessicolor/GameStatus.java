/*
 * Holds one game type's best score, which is zero in a new instance.
 */
package com.telnelor.guessicolor;

public class GameStatus {
    public int score;
}
