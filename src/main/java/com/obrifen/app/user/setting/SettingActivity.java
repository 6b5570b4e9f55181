package com.obrifen.app.user.setting;

/**
 * The "me" centre's settings: the shared settings screen.
 */
public class SettingActivity extends com.calririo.beautylive.presentation.ui.main.setting.SettingActivity {
}
