package org.cocos2dx.lib;

import android.util.Log;

/** Stand-in for the Cocos2d-x engine's Java-to-JS bridge: there is no JS engine here, so each script is logged under TAG. */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "evalString";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
