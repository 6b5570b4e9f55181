/*
 * Integer constants shared through static fields, with _all fixed at 0 and item at 1.
 */
package com.calririo.beautylive;

public class BR {
  public static final int _all = 0;

  public static final int item = 1;
}
