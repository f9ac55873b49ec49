/*
 * Starts the game's activity: after the engine's own onCreate it lays a full-screen RelativeLayout
 * over the content for banners, then starts analytics and ads, and hands that layout out to
 * callers.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Lies over the whole screen; TTAd places the banner views in it.
     */
    private RelativeLayout mBannerContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBannerContainer = new RelativeLayout(this);
        // Added after super.onCreate, so it is stacked on top of any content already set.
        addContentView(mBannerContainer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // TTAd.initAppActivity needs TTAd.init first.
        UMAnalysis.init(this);
        TTAd.init(this);
        TTAd.initAppActivity(this);
        UMAnalysis.initAppActivity(this);
    }

    public RelativeLayout getBannerContainer() {
        return mBannerContainer;
    }
}
