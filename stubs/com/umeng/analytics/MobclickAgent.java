// Stand-in for the analytics SDK's event agent: its server can't be reached here, so each event
// is logged with its label or map.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    public enum PageMode {
        MANUAL
    }

    public static void onEvent(Context context, String eventID, String label) {
        Log.d(TAG, eventID + " " + label);
    }

    public static void onEvent(Context context, String eventID, Map<String, String> map) {
        Log.d(TAG, eventID + " " + map);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.d(TAG, "setPageCollectionMode " + mode);
    }
}
