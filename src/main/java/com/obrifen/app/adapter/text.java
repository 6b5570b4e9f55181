/*
 * Declares an empty public class with no fields or methods.
 */
package com.obrifen.app.adapter;

public class text {
}
