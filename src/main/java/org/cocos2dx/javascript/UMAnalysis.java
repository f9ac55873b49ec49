/*
 * Reports game events to the analytics SDK. init configures the SDK at startup; initAppActivity
 * starts the game agent, stores the context every event call passes, and starts UMTrack, so events
 * sent before it pass a null context. MobClick sends plain events, login and register send a
 * userid map, and the level methods forward to the game agent.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.utils.Utils;

public class UMAnalysis {

    public interface EventID {
        public static final String VideoShow = "VideoShow";//显示视频
        public static final String VideoSuccess = "VideoSuccess";//激励视频观看成功
    }

    private static final String TAG = "UMAnalysis";
    public static final String UMAppKey = "YOUR_UMENG_APP_KEY";

    /**
     * Set only by initAppActivity; every onEvent call passes it.
     */
    private static Context appContext;

    private static UMTrack sUMTrack;

    /**
     * eventID must be non-null, as equals is called on it. A null or empty label becomes the event
     * ID, so MobClick("VideoShow", "") sends label VideoShow; the two event IDs checked here are
     * both sent as login_token instead.
     */
    public static void MobClick(String eventID, String label) {
        Log.d(TAG, "MobClick    eventID  " + eventID + "  label  " + label);
        if (label == null || label.isEmpty()){
            label = eventID;
        }
        if (eventID.equals("用户新增") || eventID.equals("用户登录")){
            Log.d(TAG, "login_token");
            MobclickAgent.onEvent(appContext, "login_token",label);
            return;
        }
        MobclickAgent.onEvent(appContext, eventID,label);
    }

    /**
     * 游戏失败调用
     * @param level 游戏中第几关
     */
    public static void failLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    /**
     * 游戏通过调用
     * @param level 游戏中第几关
     */
    public static void finishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    /**
     * The channel comes from Utils; page collection is set to manual and SDK logging is turned
     * off.
     */
    public static void init(Context context) {
        UMConfigure.init(context, UMAppKey, Utils.getAppChannelStr(context),
                UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        UMConfigure.setLogEnabled(false);
        UMConfigure.setProcessEvent(true);
    }

    public static void initAppActivity(Context context){
        UMGameAgent.init(context);
        appContext = context;
        sUMTrack = new UMTrack();
        sUMTrack.sendMessage(appContext,UMAppKey);
    }

    /**
     * 用户登录上报
     * @param userInfo 用户唯一标识
     */
    public static void login(String userInfo) {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("userid", userInfo);
        MobclickAgent.onEvent(appContext,"__login", userMap);
    }

    /**
     * 注册用户上报
     * @param userInfo 用户唯一标识
     */
    public static void register(String userInfo) {
        Map<String, String> userMap = new HashMap<>();
        userMap.put("userid", userInfo);
        MobclickAgent.onEvent(appContext,"__register", userMap);
    }

    /**
     * 游戏开始调用
     * @param level 游戏中第几关
     */
    public static void startLevel(String level){
        UMGameAgent.startLevel(level);
    }

}
