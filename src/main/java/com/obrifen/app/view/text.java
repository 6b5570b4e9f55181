/*
 * Declares an empty public class named text with no members.
 */
package com.obrifen.app.view;

public class text {
}
