/*
 * Carries no data; EditAddressActivity posts it through EventBus after an address update succeeds.
 */
package com.obrifen.app.event;

public class OutsideAddressEvent {
    public OutsideAddressEvent(){
    }
}
