/*
 * Drives the launched AppActivity through the static TTAd and UMAnalysis calls the game's script
 * makes, checking results through log lines and the banner container's layout. setUp creates the
 * activity and runs the main looper once, so the loads queued at start are answered before each
 * test. ShadowLog.clear() comes before a step whose lines are compared, and fromScriptThread()
 * with idle() queues calls off the UI thread before any posted work runs.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.zovew.CarTycoon.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Runs the ads and analytics from AppActivity as Robolectric launches it, with the calls the game's
 * script makes. The default screen is 320 x 470 px: the mid banner is 110 px tall, the low one 38
 * px, and an off-screen banner sits at a top margin of 940 px.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * Log tags under which the JS bridge, the event agent and the ad loader record each call, read
     * back through logs().
     */
    private static final String BRIDGE = "Cocos2dxJavascriptJavaBridge";
    private static final String EVENTS = "MobclickAgent";
    private static final String LOADS = "TTAdNative";

    private AppActivity mActivity;
    private RelativeLayout mContainer;

    @Before
    public void setUp() {
        // setup() runs onCreate, which queues the start-up loads; the idle() below answers them,
        // so each test begins with banners and a video loaded.
        mActivity = Robolectric.buildActivity(AppActivity.class).setup().get();
        mContainer = mActivity.getBannerContainer();
        idle();
    }

    @Test
    public void startSetsUpAnalyticsAndPreloadsHiddenBannersAndVideo() {
        assertTrue(logs("UMConfigure").contains("init appkey YOUR_UMENG_APP_KEY channel default"));
        // The UMTrack event is expected as the second event-agent line of the start; its channel
        // is read by Utils from the UMENG_CHANNEL meta-data.
        String track = logs(EVENTS).get(1);
        assertTrue(track, track.startsWith("UMTrack ") && track.contains("channel=default")
                && track.contains("appkey=YOUR_UMENG_APP_KEY"));
        // The container stays GONE until showBanner; 940 is twice the 470 px height, parking each
        // banner below the screen.
        assertEquals(View.GONE, mContainer.getVisibility());
        assertEquals(2, mContainer.getChildCount());
        assertEquals(940, params(R.id.BannerID_low).topMargin);
        assertEquals(940, params(R.id.BannerID_mid).topMargin);
        assertTrue(logs(LOADS).contains("onRewardVideoAdLoad 917252574"));
    }

    @Test
    public void showBannerPlacesMidBannerAndReportsItsHeight() {
        // 0.5 × 470 = 235 px for the mid banner's top; the script is told 110 / 470 ≈ 0.234043,
        // the banner's share of the screen height.
        TTAd.showBanner(0.5f);
        assertEquals(View.VISIBLE, mContainer.getVisibility());
        assertEquals(235, params(R.id.BannerID_mid).topMargin);
        assertEquals(110, params(R.id.BannerID_mid).height);
        assertEquals(256, params(R.id.BannerID_mid).width);
        assertEquals(940, params(R.id.BannerID_low).topMargin);
        assertEquals(Arrays.asList("window.Platform.ad.impl.bannerSuccessCallback( 0.234043 )"), logs(BRIDGE));
    }

    @Test
    public void showBannerRatioPicksBannerAndItsPlace() {
        // Mid while 110 px still fit below 0.76 of 470 px; past that the low banner.
        TTAd.showBanner(0.76f);
        // 358 + 110 = 468 fits in 470 px, so 0.76 keeps the mid banner; at 0.77 the top passes
        // 361, leaving under 110 px, so the low one is pinned to the bottom instead.
        assertEquals(358, params(R.id.BannerID_mid).topMargin);
        TTAd.showBanner(0.77f);
        assertEquals(940, params(R.id.BannerID_mid).topMargin);
        assertTrue(bottomPinned(R.id.BannerID_low));
        assertEquals(38, params(R.id.BannerID_low).height);
        // From ratio 1.5 on the low banner is placed at the ratio instead of the bottom.
        TTAd.showBanner(1.5f);
        assertFalse(bottomPinned(R.id.BannerID_low));
        // 705 = 1.5 × 470; the callback reports 38 / 470 ≈ 0.080851, the low banner's height.
        assertEquals(705, params(R.id.BannerID_low).topMargin);
        assertEquals("window.Platform.ad.impl.bannerSuccessCallback( 0.080851 )", logs(BRIDGE).get(2));
    }

    @Test
    public void closeBannerHidesContainerAndKeepsBanners() {
        TTAd.showBanner(0.5f);
        TTAd.closeBanner();
        assertEquals(View.GONE, mContainer.getVisibility());
        assertEquals(2, mContainer.getChildCount());
        ShadowLog.clear();
        // 0.9 × 470 = 423 and 423 + 110 > 470, so the low banner is shown; no load line means the
        // banners hidden by closeBanner are reused.
        TTAd.showBanner(0.9f);
        assertEquals(View.VISIBLE, mContainer.getVisibility());
        assertEquals(Arrays.asList("window.Platform.ad.impl.bannerSuccessCallback( 0.080851 )"), logs(BRIDGE));
        assertTrue(logs(LOADS).isEmpty());
    }

    @Test
    public void dislikeClearsBothBannersAndNextShowReloads() {
        // The click fires the banner's dislike callback, and the container loses both banners, not
        // only the clicked one.
        mContainer.findViewById(R.id.BannerID_low).performClick();
        assertEquals(0, mContainer.getChildCount());
        ShadowLog.clear();
        TTAd.showBanner(0.5f);
        assertEquals(Arrays.asList("window.Platform.ad.impl.bannerNoAdCallback()"), logs(BRIDGE));
        assertEquals(Arrays.asList("loadBannerAd 917252697"), logs(LOADS));
        idle();
        // The reloaded banner waits off screen for the next call.
        assertEquals(940, params(R.id.BannerID_mid).topMargin);
        TTAd.showBanner(0.5f);
        assertEquals("window.Platform.ad.impl.bannerSuccessCallback( 0.234043 )", logs(BRIDGE).get(1));
    }

    @Test
    public void showVideoReportsShowThenOneRewardAndReloads() {
        ShadowLog.clear();
        // The preloaded video plays at once here: show and reward events labelled with the
        // argument 3, then endedCallback and a reload.
        TTAd.showVideo(3);
        assertEquals(Arrays.asList("VideoShow 3", "VideoSuccess 3"), logs(EVENTS));
        assertEquals(Arrays.asList("window.Platform.ad.impl.endedCallback()"), logs(BRIDGE));
        assertEquals(Arrays.asList("loadRewardVideoAd 917252574"), logs(LOADS));
    }

    @Test
    public void showVideoPlayErrorInterruptsWithoutSuccess() {
        // A finishing activity makes the player report an error, so no success event is sent.
        mActivity.finish();
        ShadowLog.clear();
        TTAd.showVideo(2);
        assertEquals(Arrays.asList("VideoShow 2"), logs(EVENTS));
        assertEquals(Arrays.asList("window.Platform.ad.impl.interrupptedCallback()"), logs(BRIDGE));
    }

    @Test
    public void showVideoBeforeReloadAnswersReportsNoAdAndLoads() {
        TTAd.showVideo(1);
        ShadowLog.clear();
        // The first call used the video and its reload is unanswered, so this gets noAd, sends no
        // event and asks again.
        TTAd.showVideo(1);
        assertEquals(Arrays.asList("window.Platform.ad.impl.noAdCallback()"), logs(BRIDGE));
        assertTrue(logs(EVENTS).isEmpty());
        assertEquals(Arrays.asList("loadRewardVideoAd 917252574"), logs(LOADS));
        idle();
        TTAd.showVideo(1);
        assertEquals("window.Platform.ad.impl.endedCallback()", logs(BRIDGE).get(1));
        idle();
        // Two requests from the script's thread before the UI thread runs: one show, one noAd.
        ShadowLog.clear();
        fromScriptThread(new Runnable() {
            @Override
            public void run() {
                TTAd.showVideo(1);
                TTAd.showVideo(1);
            }
        });
        idle();
        // Both calls return before idle() runs the main looper, so two requests meet one loaded
        // video: one plays, one gets noAd.
        assertEquals(Arrays.asList("window.Platform.ad.impl.noAdCallback()",
                "window.Platform.ad.impl.endedCallback()"), logs(BRIDGE));
    }

    @Test
    public void interstitialLoadsThenShowsOnceAndReloads() {
        // After one call and an answered load, whatever an earlier test left, an ad is loaded.
        TTAd.showInterstitialAd();
        idle();
        ShadowLog.clear();
        TTAd.showInterstitialAd();
        assertEquals(Arrays.asList("showInteractionAd"), logs("TTInteractionAd"));
        assertEquals(Arrays.asList("loadInteractionAd "), logs(LOADS));
        // Before the reload is answered nothing is shown and another load is requested, hence two
        // load lines.
        TTAd.showInterstitialAd();
        assertEquals(1, logs("TTInteractionAd").size());
        assertEquals(2, logs(LOADS).size());
        idle();
        fromScriptThread(new Runnable() {
            @Override
            public void run() {
                TTAd.showInterstitialAd();
                TTAd.showInterstitialAd();
            }
        });
        idle();
        assertEquals(2, logs("TTInteractionAd").size());
    }

    @Test
    public void mobClickSendsLabelOrEventIdAndMapsLoginEvents() {
        ShadowLog.clear();
        // A label is sent as given, an empty or null one becomes the event id, and the last two
        // ids are both sent as login_token.
        UMAnalysis.MobClick("share", "car");
        UMAnalysis.MobClick("share", "");
        UMAnalysis.MobClick("share", null);
        UMAnalysis.MobClick("用户新增", "");
        UMAnalysis.MobClick("用户登录", "7");
        assertEquals(Arrays.asList("share car", "share share", "share share",
                "login_token 用户新增", "login_token 7"), logs(EVENTS));
    }

    @Test
    public void loginAndRegisterSendUserId() {
        ShadowLog.clear();
        UMAnalysis.login("u1");
        UMAnalysis.register("u2");
        assertEquals(Arrays.asList("__login {userid=u1}", "__register {userid=u2}"), logs(EVENTS));
    }

    @Test
    public void levelsReachGameAnalytics() {
        ShadowLog.clear();
        UMAnalysis.startLevel("3");
        UMAnalysis.finishLevel("3");
        UMAnalysis.failLevel("4");
        assertEquals(Arrays.asList("startLevel 3", "finishLevel 3", "failLevel 4"), logs("UMGameAgent"));
    }

    private RelativeLayout.LayoutParams params(int id) {
        // A missing banner fails here on the assertion rather than throwing on the cast.
        View banner = mContainer.findViewById(id);
        assertNotNull(banner);
        return (RelativeLayout.LayoutParams) banner.getLayoutParams();
    }

    private boolean bottomPinned(int id) {
        return params(id).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] == RelativeLayout.TRUE;
    }

    /**
     * Message text only, in logging order, of each line under the tag since the last clear.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void fromScriptThread(Runnable calls) {
        // join() lets the test go on only after both calls return; an interrupt fails the test.
        Thread thread = new Thread(calls);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Runs every task queued on the main looper, including the loader's posted answers.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
