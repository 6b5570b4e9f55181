package com.calririo.beautylive.presentation.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evmerix.niugou.FigoHaoCatAdapter;

/**
 * The module's main screen: in this app that is the shell's home screen, so it opens that and
 * closes. Its simple name is the one the finish broadcast spares after a login.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No layout is set. The shell's home screen is started and this one finishes, so it never
        // stays on the back stack.
        startActivity(FigoHaoCatAdapter.getOpenMainActivityIntent());
        finish();
    }

    /** The group-buy screen. */
    public static Intent createIntent2Group() {
        return FigoHaoCatAdapter.getOpenMainActivityIntent2Group();
    }
}
