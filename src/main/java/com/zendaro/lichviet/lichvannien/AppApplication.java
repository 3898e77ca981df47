/*
 * Runs once in each process of the app as it starts. It builds the shared preferences wrapper,
 * publishes the application context in static fields and resets the lock-screen setting. It then
 * sets up ads. On Android 9 and later it checks which process it is in. Only the main process,
 * whose name equals the package name, initializes AdManager; any other process gets its own
 * WebView data directory suffix instead.
 */
package com.zendaro.lichviet.lichvannien;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.zendaro.lichviet.lichvannien.activity.ChargeSettingActivity;
import com.zendaro.lichviet.lichvannien.lunar.AdManager;
import com.facebook.ads.AudienceNetworkAds;

public class AppApplication extends Application implements ComponentCallbacks {

    public static AppPreferences prefs;
    /**
     * Set in onCreate and null before it. MainActivity's typeface getters read their assets
     * through it.
     */
    public static Context appContext = null;

    // ============================================
    // Tên tiến trình hiện tại
    // ============================================
    public static String getProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the app's running processes and returns the name of the one whose pid is this
        // process's. If no entry matches, it falls through to null.
        for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        prefs = AppPreferences.getInstance(getApplicationContext());
        appContext = getApplicationContext();

        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Written at each process start, so the lock-screen option begins as off whenever the app
        // starts. apply writes to disk in the background.
        mPrefs.edit().putBoolean(ChargeSettingActivity.LOCK_SCREEN_KEY, false).apply();

        // ============================================
        // Tiến trình phụ: thư mục dữ liệu WebView riêng;
        // quảng cáo chỉ khởi tạo ở tiến trình chính
        // ============================================
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = AppApplication.getProcessName(this);
            if (!this.getPackageName().equals(processName)) {
                // Since Android 9, processes may not share one WebView data directory, so each
                // secondary process gets a suffix taken from its own name.
                WebView.setDataDirectorySuffix(processName);
            } else {
                AdManager.initAds(this);
            }
        } else {
            AdManager.initAds(this);
        }

        // Outside the version check, so this runs in every process.
        AudienceNetworkAds.initialize(this);

        // Replaces the VM policy with one built with no detections or penalties enabled.
        StrictMode.setVmPolicy(
                new StrictMode.VmPolicy.Builder()
                        .build()
        );
    }
}
