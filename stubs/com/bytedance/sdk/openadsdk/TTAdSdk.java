// Stand-in for the ad SDK's entry point, which no registry reached here serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    private static final String TAG = "TTAdSdk";

    private static final TTAdManager sAdManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        Log.d(TAG, "init appId " + config.mAppId);
    }

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
