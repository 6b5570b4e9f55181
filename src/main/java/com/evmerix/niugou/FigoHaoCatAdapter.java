/*
 * Builds launch intents. Two of them target activities in another app package by explicit
 * component name, and one delegates to CreateRoomActivity with a city and province.
 */
package com.evmerix.niugou;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.calririo.beautylive.presentation.ui.room.create.CreateRoomActivity;

public class FigoHaoCatAdapter {

    public static Intent getOpenMainActivityIntent(){
        Intent intent = new Intent();
        // An explicit component only resolves if that package and class are installed; otherwise
        // startActivity throws ActivityNotFoundException.
        ComponentName componentName = new ComponentName("com.obrifen.app", "com.obrifen.app.ui.HomeActivity");
        intent.setComponent(componentName);
        return intent;
    }

    /**
     * 开启活动
     * */
    public static Intent getOpenMainActivityIntent2Group(){
        Intent intent = new Intent();
        ComponentName componentName = new ComponentName("com.obrifen.app", "com.obrifen.app.buy.GroupActivity");
        intent.setComponent(componentName);
        return intent;
    }

    public static Intent getOpenZhiBoIntent(Context context,String city,String province){
        // Passes the context, city and province through unchanged.
        return CreateRoomActivity.createIntent(context,city,province);
    }
}
