package com.ixlalia.rank.async;

public final class TaskRunner {

    /**
     * Runs callback.compute off the main thread, then callback.onResult on it.
     */
    public static <T> void execute(TaskCallback<T> callback) {
        new AsyncTaskRunner<T>(callback).execute();
    }
}
