/*
 * Holds one address id as a public int, set by the constructor.
 */
package com.obrifen.app.event;

public class AddressIdEvent {
    public AddressIdEvent(int id){
        this.id = id;
    }
    public int id;
}
