/*
 * Declares an empty final class with no fields or methods.
 */
package com.telnelor.b;

public final class Placeholder {
}
