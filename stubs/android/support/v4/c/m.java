/*
 * Stand-in: the support library's object pool, known to MapTileView only by its obfuscated name,
 * which no registry serves. Fixed-capacity storage that MapTileView fills and drains itself.
 */
package android.support.v4.c;

public class m<T> {
    /** The pooled objects; the first b slots are in use. */
    public Object[] a = new Object[64];
    /** How many objects the pool holds. */
    public int b;
}
