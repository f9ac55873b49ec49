// Stand-in for the ad SDK's loader, which no registry reached here serves: every load answers
// later on the main looper, as the SDK's callbacks come, with a new ad for any code id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdNative {

    private static final String TAG = "TTAdNative";

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    /**
     * Each load here succeeds on the next main-looper turn and onError is never called, unlike the
     * SDK, which fetches over the network and reports failures such as no fill through onError.
     */
    public void loadBannerAd(final AdSlot adSlot, final BannerAdListener listener) {
        Log.d(TAG, "loadBannerAd " + adSlot.mCodeId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onBannerAdLoad " + adSlot.mCodeId);
                listener.onBannerAdLoad(new TTBannerAd(mContext, adSlot));
            }
        });
    }

    public void loadInteractionAd(final AdSlot adSlot, final InteractionAdListener listener) {
        Log.d(TAG, "loadInteractionAd " + adSlot.mCodeId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onInteractionAdLoad " + adSlot.mCodeId);
                listener.onInteractionAdLoad(new TTInteractionAd());
            }
        });
    }

    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        Log.d(TAG, "loadRewardVideoAd " + adSlot.mCodeId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onRewardVideoAdLoad " + adSlot.mCodeId);
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            }
        });
    }
}
