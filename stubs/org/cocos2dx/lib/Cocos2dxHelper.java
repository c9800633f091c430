// Stand-in for the game engine's Cocos2dxHelper: there is no engine and no GL thread here.
package org.cocos2dx.lib;

public class Cocos2dxHelper {
    /** Runs the runnable at once, on the calling thread. */
    public static void runOnGLThread(Runnable runnable) {
        // Unlike the engine, which queues the runnable for the GL thread, this stub runs it at
        // once.
        runnable.run();
    }
}
