/*
 * Holds one private static int counter, initialised to zero, and no methods.
 */
package com.telnelor.b;

public final class Tally {

    private static int count = 0;
}
