/*
 * Two public integer constants, _all and item, valued 0 and 1.
 */
package com.obrifen.app;

public class BR {
    public static final int _all = 0;
    public static final int item = 1;
}
