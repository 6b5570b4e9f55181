package com.calririo.beautylive.presentation.ui.room.create;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

/**
 * Creating a live room in the given city and province (the anchor's side, issue J18).
 */
public class CreateRoomActivity extends AppCompatActivity {
    public static final String EXTRA_CITY = "city";
    public static final String EXTRA_PROVINCE = "province";

    public static Intent createIntent(Context context, String city, String province) {
        return new Intent(context, CreateRoomActivity.class).putExtra(EXTRA_CITY, city).putExtra(EXTRA_PROVINCE, province);
    }
}
