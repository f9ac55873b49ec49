// Stand-in for the ad SDK's manager, which no registry reached here serves.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {

    private static final String TAG = "TTAdManager";

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        Log.d(TAG, "requestPermissionIfNecessary");
    }

    public void setTitleBarTheme(int theme) {
        Log.d(TAG, "setTitleBarTheme " + theme);
    }
}
