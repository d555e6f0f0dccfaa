/*
 * Subclasses must implement compute, while onResult does nothing unless overridden.
 */
package com.ixlalia.rank.async;

public abstract class TaskCallback<T> {

    public abstract T compute();

    public void onResult(T result) {
    }
}
