package com.calririo.beautylive.presentation.ui.main.setting;

import android.support.v7.app.AppCompatActivity;

import com.calririo.beautylive.presentation.ui.base.BaseActivity;

/**
 * The module's settings screen (issue J7); CLASS_NAME is the extra naming the screen a finish broadcast spares.
 */
public class SettingActivity extends AppCompatActivity {
    public static final String CLASS_NAME = BaseActivity.EXTRA_CLASS_NAME;
}
