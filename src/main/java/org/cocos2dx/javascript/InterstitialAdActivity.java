/*
 * Loads and shows one full-screen interstitial at a time, reporting each stage to the game's
 * JavaScript through AdsShared on the GL thread. loadAd() is gated by canLoadAd and
 * AdManager.isSDKADInited and starts the request on the UI thread. On success it stores the ad in
 * mInterstitialAd and attaches content callbacks. show() displays the stored ad once, guarded by
 * isShowing. When the ad is dismissed or fails to show, the reference is dropped and a new load
 * starts immediately, so an ad is usually ready by the next show().
 */
package org.cocos2dx.javascript;

import android.util.Log;

import g1.a_2;
import g1.b_2;

import org.cocos2dx.javascript.common.AdManager.AdManager;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import t0.g_2;
import t0.l_2;
import t0.m_2;

public class InterstitialAdActivity {
    private static final String TAG = "InterstitialAdActivity";

    /**
     * Non-null from a successful load until that ad is dismissed or fails to show; available()
     * simply tests it.
     */
    private a_2 mInterstitialAd;
    private AppActivity activity;
    /**
     * Cleared when a request starts and kept cleared after success until the ad is consumed or a
     * load fails, so only one ad is pending or held at a time.
     */
    private boolean canLoadAd = true;
    /**
     * Set by show() and cleared by the hidden, display-failure and load-failure paths, so repeated
     * show() calls while an ad is on screen are ignored.
     */
    private boolean isShowing = false;

    public InterstitialAdActivity(AppActivity activity) {
        System.out.println("[Ads Native]: interstitial call [create]");
        this.activity = activity;
    }

    /**
     * The gate is reopened and a reload requested before JavaScript is notified; the caller has
     * already nulled mInterstitialAd, so available() stays false until that reload succeeds.
     */
    private void AdDisplayFail() {
        isShowing = false;
        System.out.println("[Ads Native]: interstitial  AdDisplayFail");
        canLoadAd = true;
        loadAd();
        ///CALL JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdDisplayFailed(\"interstitial\")");
            }
        });
    }


    private void adClick() {
        //Call JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdClicked(\"interstitial\")");
            }
        });
    }

    private void adDisplayed() {
        System.out.println("[Ads Native]: interstitial  onAdDisplayed");

        // Call JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdDisplayed(\"interstitial\")");
            }
        });
    }

    /**
     * The dismissal callback nulls the ad before this runs, and the new load is queued before the
     * onAdHidden notice is posted.
     */
    private void adHidden() {
        // Call JS
        isShowing = false;
        System.out.println("[Ads Native]: interstitial  adHidden");
        canLoadAd = true;
        loadAd();

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdHidden(\"interstitial\")");
            }
        });
    }


    /**
     * Does not retry by itself; it only reopens the gate so the game's next loadAd() call can send
     * a new request.
     */
    public void adLoadFailed() {
        canLoadAd = true;
        isShowing = false;
        System.out.println("[Ads Native]: interstitial  onAdLoadFailed");
        //Call JS;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"interstitial\")");
            }
        });
    }

    public boolean available() {
        return mInterstitialAd != null;
    }

    /**
     * Leaves the gate closed so further loadAd() calls are skipped while this ad waits to be
     * shown.
     */
    public void adLoaded() {
        canLoadAd = false;
        System.out.println("[Ads Native]: interstitial  onAdLoaded");

        // Call JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoaded(\"interstitial\")");
            }
        });
    }

    public void loadAd() {
        String interid = AdManager.MODE_DEBUG ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_INTERSTITIAL_AD_UNIT_ID";
        if (interid.length() == 0) {
            canLoadAd = false;
            // nếu id null thì cũng trả về call JS
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"interstitial\")");
                }
            });
            return;
        }
        // Nếu load rồi thì không loadAD
        if (canLoadAd && AdManager.isSDKADInited) {
            // Closed before posting to the UI thread, so a second call made in between cannot
            // start a duplicate request.
            canLoadAd = false;
            System.out.println("[Ads Native]: interstitial call [loadAd]");
            activity.runOnUiThread(() -> {
                String adUnitId = AdManager.MODE_DEBUG ? "ca-app-pub-3940256099942544/1033173712" : "YOUR_INTERSTITIAL_AD_UNIT_ID";
                g_2 adRequest = new g_2.a_2().g();
                // The result comes back through the b_2 listener: a() on failure, and b() with the
                // loaded object, which is cast to a_2 and handled in onAdLoaded.
                a_2.b(activity, adUnitId,
                        adRequest, new b_2() {
                            @Override
                            public void a(m_2 loadAdError) {
                                // Handle the error
                                Log.d(TAG, loadAdError.toString());
                                mInterstitialAd = null;
                                adLoadFailed();
                            }

                            @Override
                            public void b(Object o) {
                                onAdLoaded((a_2) o);
                            }

                            public void onAdLoaded(a_2 interstitialAd) {
                                // Stored before adLoaded() posts the JavaScript notice, so
                                // available() is already true when the game hears onAdLoaded.
                                mInterstitialAd = interstitialAd;
                                adLoaded();
                                mInterstitialAd.c(new l_2() {
                                    @Override
                                    public void a() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                        adClick();
                                    }

                                    @Override
                                    public void b() {
                                        // Called when ad is dismissed.
                                        // Don't forget to set the ad reference to null so you
                                        // don't show the ad a second time.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        mInterstitialAd = null;
                                        adHidden();
                                    }

                                    @Override
                                    public void c(t0.b_2 adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        mInterstitialAd = null;
                                        AdDisplayFail();
                                    }

                                    @Override
                                    public void d() {
                                        // Called when an impression is recorded for an ad.
                                        Log.d(TAG, "Ad recorded an impression.");
                                    }

                                    @Override
                                    public void e() {
                                        // Called when ad is shown.
                                        Log.d(TAG, "Ad showed fullscreen content.");
                                        adDisplayed();
                                    }
                                });
                                Log.i(TAG, "onAdLoaded");
                            }
                        });
            });

        }
        // neu sdk chua init thi cung tra ve failed
        if (!AdManager.isSDKADInited) {
            // Separate from the gate above: without SDK init no request was started, and every
            // such call reports a load failure.
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"interstitial\")");
                }
            });
        }
    }

    public void show() {
        // A second call while an ad is showing returns here; with no ad loaded the method does
        // nothing and sends no JavaScript notice.
        if (isShowing) {
            return;
        }
        System.out.println("[Ads Native]: interstitial call [show]");
        if (available()) {
            // Set before posting, so a repeat call that arrives before the UI thread runs the
            // lambda already returns early.
            isShowing = true;
            activity.runOnUiThread(() -> {
                // Runs on the UI thread; the callbacks attached at load time then report display,
                // click and dismissal.
                mInterstitialAd.e(activity);
            });
        }
    }
}
