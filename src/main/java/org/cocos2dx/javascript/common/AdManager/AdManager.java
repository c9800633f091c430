package org.cocos2dx.javascript.common.AdManager;

/**
 * Ad flags read by the ad handlers: test ad unit ids while MODE_DEBUG is set, and whether the ad
 * SDK is ready.
 */
public class AdManager {
    /**
     * Both flags are public and mutable, and the tests set them directly.
     */
    public static boolean MODE_DEBUG = true;
    public static boolean isSDKADInited = false;
}
