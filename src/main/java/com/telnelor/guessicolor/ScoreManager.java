package com.telnelor.guessicolor;

/**
 * Keeps the best score of each game type.
 */
public final class ScoreManager {

    private static String key(int type) {
        return "best_score_" + type;
    }

    public static GameStatus getStatus(int type) {
        GameStatus status = new GameStatus();
        String best = PrefStore.getString(key(type));
        if (best != null) {
            status.score = Integer.parseInt(best);
        }
        return status;
    }

    /**
     * Keeps score when it beats the best so far, and returns the best.
     */
    public static int keepBest(int type, int score) {
        int best = getStatus(type).score;
        if (score <= best) {
            return best;
        }
        PrefStore.putString(key(type), String.valueOf(score));
        return score;
    }
}
