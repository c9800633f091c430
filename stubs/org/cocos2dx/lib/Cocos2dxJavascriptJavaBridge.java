// Stand-in for the game engine's script bridge: the script side is not here, so each script it
// would run is logged instead, one line each under TAG.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "ScriptSide";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
