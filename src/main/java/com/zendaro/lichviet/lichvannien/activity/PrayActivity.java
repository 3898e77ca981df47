/*
 * Hosts a single PrayFragment in the container of activity_pray, adding it only on a fresh start.
 */
package com.zendaro.lichviet.lichvannien.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.zendaro.lichviet.lichvannien.R;

/**
 * The Văn khấn screen of the More tab: the prayer list of the Prayers tab.
 */
public class PrayActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pray);
        // After a configuration change the fragment manager restores the fragment itself, so
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, new PrayFragment()).commit();
        }
    }
}
