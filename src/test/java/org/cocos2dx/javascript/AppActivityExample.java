package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The README's start: Robolectric launches AppActivity as Android does, then this plays the game
 * script's part. The log goes to standard output.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityExample {

    @Test
    public void start() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        TTAd.showBanner(0.5f);
        TTAd.closeBanner();
        TTAd.showVideo(1);
        idle();
        TTAd.showInterstitialAd();
        idle();
        TTAd.showInterstitialAd();
        idle();
        UMAnalysis.MobClick("用户登录", "");
        UMAnalysis.startLevel("1");
        UMAnalysis.finishLevel("1");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
