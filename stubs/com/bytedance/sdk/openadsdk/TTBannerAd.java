// Stand-in for the ad SDK's banner, which no registry reached here serves: its view is one solid
// colour, and a click on it stands for the dislike icon.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class TTBannerAd {

    private static final String TAG = "TTBannerAd";

    private final View mBannerView;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    TTBannerAd(Context context, AdSlot adSlot) {
        mBannerView = new View(context);
        // The hue follows the code id, so banners of different slots look different.
        mBannerView.setBackgroundColor(Color.HSVToColor(
                new float[]{Math.abs(adSlot.mCodeId.hashCode() % 360), 0.8f, 0.9f}));
    }

    public View getBannerView() {
        return mBannerView;
    }

    public void setSlideIntervalTime(int interval) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setShowDislikeIcon(final TTAdDislike.DislikeInteractionCallback callback) {
        mBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "dislike");
                callback.onSelected(0, "dislike");
            }
        });
    }
}
