// Stand-in for the app's ad manager: ad services are not rebuilt, so it loads and shows no ad.
package com.zendaro.lichviet.lichvannien.lunar;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    public static void initAds(Context context) {
    }

    public static void loadInterstitialAd(Activity activity) {
    }

    public static void showInterstitialAd(Activity activity) {
    }

    public static void showStartInterstitialAd(Activity activity) {
    }
}
