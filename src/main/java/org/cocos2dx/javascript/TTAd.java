/*
 * Manages banner, interstitial and reward-video ads from the ad SDK for a Cocos game and reports
 * results back to JavaScript. init must run before initAppActivity, because get() throws until the
 * SDK is initialised. initAppActivity then captures the activity, its banner container and screen
 * size, creates the ad loader and preloads both banners and one reward video. All state is static:
 * each loaded interstitial or video is held in one field, cleared when shown and replaced by a
 * fresh load. View changes are posted to the UI thread, and JavaScript callbacks go through
 * runOnGLThread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.zovew.CarTycoon.R;

import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class TTAd {

    private static final String TAG = "TTAd:....";

    private static final String AppID = "YOUR_TTAD_APP_ID";

    /**
     * Created on the UI thread in initAppActivity; every load call goes through it, so no load may
     * run before that runnable has.
     */
    private static TTAdNative sAdNative;

    public static final String sSplashID = "";
    private static final String sBannerLowID = "917252537";
    private static final String sInteractionID = "";
    private static final String sVideoID = "917252574";

    private static final String sBannerMidID = "917252697";

    /**
     * Holds both banner views, told apart by the ids BannerID_low and BannerID_mid; hiding it
     * hides every banner at once.
     */
    private static RelativeLayout sBannerContainer;
    private static AppActivity sContext;

    /**
     * Holds at most one loaded interstitial; showInterstitialAd takes it out and sets the field to
     * null before showing.
     */
    private static TTInteractionAd sInteractionAd;
    /**
     * Holds at most one loaded reward video; showVideo takes it out and sets the field to null
     * before showing.
     */
    private static TTRewardVideoAd sVideoAd;

    /**
     * Screen size in pixels, read once in initAppActivity and used for all banner sizing and
     * placement.
     */
    private static int sWindowHeight;
    private static int sWindowWidth;
    private static boolean sInit;

    /**
     * Banner type tags: low is 1 and mid is left at Java's default of 0, so the two always differ.
     */
    private static int sTypeBannerLow = 1;
    private static int sTypeBannerMid;

    /**
     * Type passed to showVideo for the video now on screen, or -1 when none; it lets a reward be
     * reported to analytics only once.
     */
    private static int sTypeVideoShowing = -1;

    /**
     * Attaches a download listener whose callbacks all do nothing.
     */
    private static void bindDownloadListener(TTBannerAd ad) {
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId(AppID)
                .useTextureView(true)
                .appName("超跑大亨")
                .titleBarTheme(-1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(false)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * Only hides the container; the banner views stay in it, so a later showBanner can reuse them
     * without a new load.
     */
    public static void closeBanner() {
        sContext.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                sBannerContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The sInit flag makes repeated calls a no-op, so the SDK is initialised once per process.
     */
    private static void doInit(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context));
            sInit = true;
        }
    }

    /**
     * Throws a RuntimeException until doInit has run, so initAppActivity's runnable fails if init
     * was never called.
     */
    public static TTAdManager get() {
        if (!sInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Height requested from the SDK for a 600-wide image: 90 for the low banner, 260 for any other
     * type.
     */
    private static int getBannerHeight(int bannerType) {
        return bannerType == sTypeBannerLow ? 90 : 260;
    }

    /**
     * Scales the requested height to 80% of the screen width; with sWindowWidth 1080 the low
     * banner gets 1080/600*90*0.8 = 129 px and the mid banner 374 px, truncated.
     */
    private static int getBannerRealHeight(int bannerType) {
        int height = bannerType == sTypeBannerLow ? 90 : 260;
        height = (int) (sWindowWidth / 600.0 * height * 0.8);
        return height;
    }

    /**
     * Uses the real display size on API 17 and up, reflection on getRawHeight for API 14 to 16,
     * and plain metrics below that; any exception is printed and 0 is returned.
     */
    public static int getScreenHeight(Activity activity) {
        int screenHeight = 0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                screenHeight = point.y;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } else {
                screenHeight = displayMetrics.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return screenHeight;
    }

    /**
     * Width comes from display metrics only, unlike getScreenHeight, which prefers the real size.
     */
    public static int getScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }


    public static void init(Context context) {
        doInit(context);
    }

    /**
     * Must follow init. Screen size and container are read on the calling thread, while the loader
     * is created on the UI thread, and the banners and video are preloaded only after it exists.
     */
    public static void initAppActivity(final AppActivity activity) {
        sContext = activity;
        sBannerContainer = sContext.getBannerContainer();
        sWindowHeight = getScreenHeight(sContext);
        sWindowWidth = getScreenWidth(sContext);
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                sAdNative = get().createAdNative(sContext);
                get().requestPermissionIfNecessary(sContext);
                get().setTitleBarTheme(-1);

                // Kept inside the runnable so sAdNative is set before any load uses it.
                initBannerAd();
                loadRewardVideoAd(sVideoID);
            }
        });
    }

    /**
     * The container starts hidden, so both preloaded banners stay out of view until showBanner.
     */
    private static void initBannerAd() {
        sBannerContainer.setVisibility(View.GONE);
        loadBannerAd(sBannerLowID, sTypeBannerLow);
        loadBannerAd(sBannerMidID, sTypeBannerMid);
    }

    /**
     * Loads one banner of the given type; on load, any earlier view with the same id is replaced,
     * so the container holds at most one banner per type.
     */
    private static void loadBannerAd(final String codeId, final int bannerType) {
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId(codeId)
                        .setSupportDeepLink(true)
                        .setImageAcceptedSize(600, getBannerHeight(bannerType))
                        .build();
                sAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {

                    @Override
                    public void onError(int code, String message) {
                        // A failed load clears every banner, not only this type.
                        sBannerContainer.removeAllViews();
                    }

                    @Override
                    public void onBannerAdLoad(final TTBannerAd ad) {
                        if (ad == null) {
                            return;
                        }
                        final View bannerView = ad.getBannerView();
                        if (bannerView == null) {
                            return;
                        }
                        //设置轮播的时间间隔
                        ad.setSlideIntervalTime(30 * 1000);
                        int viewID;
                        if (bannerType == sTypeBannerLow) {
                            viewID = R.id.BannerID_low;
                        } else {
                            viewID = R.id.BannerID_mid;
                        }
                        View oldView = sBannerContainer.findViewById(viewID);
                        if (oldView != null){
                            sBannerContainer.removeView(oldView);
                        }
                        sBannerContainer.addView(bannerView);
                        // The id is set after adding, and is what showBanner and the replacement
                        // check above look for.
                        bannerView.setId(viewID);
                        // Ratio 2 puts the top margin at twice the window height, the placement
                        // this class gives banners that are not being shown.
                        setBannerPosY(bannerView, 2, bannerType);
                        //设置广告互动监听回调
                        ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, int type) {
                            }

                            @Override
                            public void onAdShow(View view, int type) {
                            }

                        });
                        bindDownloadListener(ad);
                        ad.setShowDislikeIcon(new TTAdDislike.DislikeInteractionCallback() {
                            @Override
                            public void onSelected(int position, String value) {
                                // Choosing a dislike reason removes both banners; showBanner then
                                // finds no match and loads again.
                                sBannerContainer.removeAllViews();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                    }

                });
            }
        });
    }

    /**
     * Requests a square interstitial as wide as the screen; an error leaves sInteractionAd
     * unchanged, and a success replaces it.
     */
    private static void loadInteractionAd(final String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(sWindowWidth, sWindowWidth)
                .build();

        sAdNative.loadInteractionAd(adSlot, new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                sInteractionAd = ad;
                sInteractionAd.setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                    }

                    @Override
                    public void onAdClicked() {
                    }

                    @Override
                    public void onAdShow() {
                    }

                });
                // 4: download-type interaction ad
                if (sInteractionAd.getInteractionType() == 4) {
                    sInteractionAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {

                        }
                    });
                }
            }

        });
    }


    /**
     * Requests a portrait reward video with a fixed reward and user id; the loaded ad replaces
     * sVideoAd, and a failed load only logs, leaving showVideo to report no ad and retry.
     */
    private static void loadRewardVideoAd(final String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)   //奖励的数量
                .setUserID("user123")//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(1) //期望视频的播放方向：竖屏
                .build();
        //请求激励视频广告
        sAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "loadRewardVideoAd  onError, code: " + code + " message: " + message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                sVideoAd = ad;
                sVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                    }

                    //视频播放失败回调
                    @Override
                    public void onVideoError() {
                        // Clearing the type first stops a later reward callback from counting this
                        // show as a success.
                        sTypeVideoShowing = -1;
                        sContext.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("window.Platform.ad.impl.interrupptedCallback()");
                            }
                        });
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        // A failed verification grants nothing and ends the show as a play error.
                        if (!rewardVerify) {
                            onVideoError();
                            return;
                        }
                        // Analytics success is sent once per show, with the type given to
                        // showVideo; the JavaScript ended callback still runs every time.
                        if (sTypeVideoShowing != -1) {
                            UMAnalysis.MobClick(UMAnalysis.EventID.VideoSuccess, String.valueOf(sTypeVideoShowing));
                            sTypeVideoShowing = -1;
                        }
                        sContext.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                Cocos2dxJavascriptJavaBridge.evalString("window.Platform.ad.impl.endedCallback()");
                            }
                        });
                    }

                });
                sVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }

            @Override
            public void onRewardVideoCached() {

            }
        });
    }

    /**
     * Sizes the banner to 80% of screen width and its real height, centred horizontally. The low
     * type with a ratio under 1.5 is pinned to the bottom; otherwise the top margin is
     * ceil(sWindowHeight*ratio), e.g. 1920*0.3 gives 576.
     */
    private static void setBannerPosY(View bannerView, float ratio, int bannerType) {
        int height = getBannerRealHeight(bannerType);
        RelativeLayout.LayoutParams bannerViewLayout =
                new RelativeLayout.LayoutParams((int) (sWindowWidth * 0.8), height);
        bannerViewLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        int y = (int) Math.ceil(sWindowHeight * ratio);
        if (bannerType == sTypeBannerLow && ratio < 1.5) {
            bannerViewLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            bannerViewLayout.topMargin = y;
        }
        bannerView.setLayoutParams(bannerViewLayout);
    }

    /**
     * ratio is the banner's top position as a fraction of screen height. With width 1080 and
     * height 1920 the mid banner is 374 px, so highRatio is 1-374/1920, about 0.805: 0.5 picks the
     * mid banner at margin 960, while 0.9 picks the low banner pinned to the bottom.
     */
    public static void showBanner(final float ratio) {
        Log.d(TAG, "showBanner: sWindowHeight " + sWindowHeight);
        Log.d(TAG, "showBanner: low BannerRealHeight" + getBannerRealHeight(sTypeBannerMid));
        float highRatio = 1 - (float) getBannerRealHeight(sTypeBannerMid) / sWindowHeight;
        final int viewID = ratio < highRatio ? R.id.BannerID_mid : R.id.BannerID_low;
        final String codeId = ratio < highRatio ? sBannerMidID : sBannerLowID;
        final int bannerType = ratio < highRatio ? sTypeBannerMid : sTypeBannerLow;
        sContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                int n = sBannerContainer.getChildCount();
                boolean hasVisible = false;
                //更新位置
                for (int i = 0; i < n; i++) {
                    View view = sBannerContainer.getChildAt(i);
                    if (view.getId() == viewID) {
                        hasVisible = true;
                        setBannerPosY(view, ratio, bannerType);
                    } else {
                        // Every other banner is moved to ratio 2, sized as the low type when ratio
                        // is below 1 and as the mid type otherwise.
                        setBannerPosY(view, 2, ratio < 1 ? sTypeBannerLow : sTypeBannerMid);
                    }
                }

                if (hasVisible) {
                    sBannerContainer.setVisibility(View.VISIBLE);
                    sContext.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the banner's height as a fraction of the real screen height;
                            // Locale.US keeps a dot as decimal separator, so 374/1920 is sent as
                            // 0.194792.
                            float height = (float) getBannerRealHeight(bannerType) / getScreenHeight(sContext);
                            Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.US, "window.Platform.ad.impl.bannerSuccessCallback( %f )", height));
                        }
                    });
                } else {
                    //加载
                    sBannerContainer.setVisibility(View.VISIBLE);
                    // The container is made visible anyway; the new banner arrives at ratio 2, so
                    // a later showBanner call finds it and places it, while JavaScript is told now
                    // that no ad was ready.
                    loadBannerAd(codeId, bannerType);
                    sContext.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("window.Platform.ad.impl.bannerNoAdCallback()");
                        }
                    });

                }
            }
        });

    }

    /**
     * If an interstitial is loaded it is taken out and shown on the UI thread, with the next load
     * started there; otherwise only a load starts, and JavaScript is told nothing.
     */
    public static void showInterstitialAd() {
        Log.d(TAG, "showInterstitialAd: ...................");
        if (sInteractionAd != null) {
            final TTInteractionAd interactionAd = sInteractionAd;
            sInteractionAd = null;
            sContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    interactionAd.showInteractionAd(sContext);
                    loadInteractionAd(sInteractionID);
                }
            });

        } else {
            loadInteractionAd(sInteractionID);
        }
    }

    public static void showVideo(final int type) {
        Log.d(TAG, "showVideo: ....................type " + type);
        // A loaded ad is shown at most once: the reference is cleared before the show is posted,
        // so a second request meanwhile finds no ad, and a new load starts right after showing.
        if (sVideoAd != null) {
            final TTRewardVideoAd videoAd = sVideoAd;
            sVideoAd = null;
            // Recorded before showing so the reward callbacks can report and clear it.
            sTypeVideoShowing = type;
            UMAnalysis.MobClick(UMAnalysis.EventID.VideoShow, String.valueOf(sTypeVideoShowing));
            sContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    videoAd.showRewardVideoAd(sContext);
                    loadRewardVideoAd(sVideoID);
                }
            });

        } else {
            // No ad: JavaScript gets noAdCallback and a new load starts, so a later call may
            // succeed.
            Log.d(TAG, "showVideo  no available Ad.....");
            sTypeVideoShowing = -1;
            sContext.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("window.Platform.ad.impl.noAdCallback()");
                }
            });
            loadRewardVideoAd(sVideoID);
        }
    }
}
