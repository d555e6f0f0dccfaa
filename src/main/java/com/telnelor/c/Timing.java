/*
 * Holds one public static long, elapsedMillis, that any code can read or set.
 */
package com.telnelor.c;

public final class Timing {
    public static long elapsedMillis;
}
