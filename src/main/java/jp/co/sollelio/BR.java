/*
 * Exposes one public static int constant, _all, fixed at zero.
 */
package jp.co.sollelio;

public class BR {
    public static final int _all = 0;
}
