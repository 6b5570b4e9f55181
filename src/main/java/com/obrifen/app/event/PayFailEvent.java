/*
 * Holds one public info string, which stays null until a sender assigns it.
 */
package com.obrifen.app.event;

public class PayFailEvent {
    public String info;
}
