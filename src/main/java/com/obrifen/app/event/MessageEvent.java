/*
 * Holds a position and a fromWhere code; any constructor that omits one of them leaves it at 0.
 */
package com.obrifen.app.event;

public class MessageEvent {
    public MessageEvent(){
    }
    public MessageEvent(int fromWhere){
        this.fromWhere = fromWhere;
    }
    public MessageEvent(int position, int fromWhere){
        this.position = position;
        this.fromWhere = fromWhere;
    }
    public int position;
    public int fromWhere;
}
