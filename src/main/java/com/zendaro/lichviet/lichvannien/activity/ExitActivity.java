/*
 * Finishes itself as soon as it is created and removes its whole task from the recent tasks list,
 * without showing a layout.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Reached when the user leaves the app: closes the task that is left.
 */
public class ExitActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
