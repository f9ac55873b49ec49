// Stand-in for the Cocos2d-x engine's activity, which no registry serves: the engine's GL view
// and thread are not here, so a task queued for the GL thread runs at once.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
