/*
 * Has no fields, so its class alone is what a receiver matches on.
 */
package com.obrifen.app.event;

public class UserInfoUpdateEven {
    public UserInfoUpdateEven(){
    }
}
