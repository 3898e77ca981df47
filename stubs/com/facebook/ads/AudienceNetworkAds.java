// Stand-in for Facebook's Audience Network SDK: ad services are not rebuilt, so it shows no ad.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /**
     * The body is empty here, whereas the real SDK's initialize starts Audience Network
     * initialization.
     */
    public static void initialize(Context context) {
    }
}
