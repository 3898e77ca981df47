/*
 * A launch entry with no screen of its own: it hands control to the main screen at once.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zendaro.lichviet.lichvannien.MainActivity;

/**
 * The launcher: opens MainActivity and closes itself.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing right after the start keeps this empty activity off the back stack, so Back
        // from the main screen leaves the app.
        finish();
    }
}
