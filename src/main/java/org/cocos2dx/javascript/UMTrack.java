package org.cocos2dx.javascript;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.utils.Utils;

public class UMTrack {

    /**
     * Reports this start as one UMTrack event with the app key and the channel.
     */
    public void sendMessage(Context context, String appKey) {
        Map<String, String> trackMap = new HashMap<>();
        trackMap.put("appkey", appKey);
        trackMap.put("channel", Utils.getAppChannelStr(context));
        MobclickAgent.onEvent(context, "UMTrack", trackMap);
    }
}
