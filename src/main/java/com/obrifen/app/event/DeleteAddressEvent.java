/*
 * Holds a list position; EditAddressActivity posts it sticky after a successful delete.
 */
package com.obrifen.app.event;

public class DeleteAddressEvent {
    public DeleteAddressEvent(int position){
        this.position = position;
    }
    public int position;
}
