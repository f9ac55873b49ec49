// Stand-in for the ad SDK's interstitial, which no registry reached here serves.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.util.Log;

public class TTInteractionAd {

    private static final String TAG = "TTInteractionAd";

    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked();

        void onAdShow();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * The stand-in's ads download nothing: each one opens a page (type 2).
     */
    public int getInteractionType() {
        return 2;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showInteractionAd(Activity activity) {
        Log.d(TAG, "showInteractionAd");
        mListener.onAdShow();
    }
}
