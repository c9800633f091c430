/*
 * Loads and shows one rewarded ad at a time and relays each event to the game's JavaScript through
 * AdsShared on the GL thread, including onUserRewarded when the reward listener fires. loadAd() is
 * gated by canLoadAd and AdManager.isSDKADInited, starts the request on the UI thread and keeps
 * the loaded ad in rewardedAd. show() passes a reward listener when displaying the ad. Dismissal
 * or a failure to show drops the ad and immediately starts the next load.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import o1.c_2;
import o1.d_2;

import org.cocos2dx.javascript.common.AdManager.AdManager;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import t0.b_2;
import t0.g_2;
import t0.l_2;
import t0.m_2;
import t0.p_2;

public class RewardedAdActivity {
    private static final String TAG = "[Ads Native]";
    private AppActivity activity;
    /**
     * Cleared when a request starts and stays cleared after success until the ad is dismissed,
     * fails to show, or a load fails.
     */
    private boolean canLoadAd = true;
    /**
     * Blocks repeated show() calls between the display request and dismissal, display failure or
     * load failure.
     */
    private boolean isShowing = false;

    /**
     * Non-null from a successful load until that ad is dismissed or fails to show; available()
     * tests only this.
     */
    private c_2 rewardedAd;

    public RewardedAdActivity(AppActivity activity) {
        System.out.println("[Ads Native]: Reward call [create]");
        this.activity = activity;
    }

    private void adClicked() {
        //CALL JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdClicked(\"reward\")");
            }
        });
    }

    private void adDisplayed() {
        System.out.println("[Ads Native]: Reward call [onAdOpened]");
        //CALL JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdDisplayed(\"reward\")");
            }
        });
    }

    /**
     * rewardedAd has already been nulled by the dismissal callback, so the reload queued here is
     * the only way a new ad becomes available.
     */
    private void adHidden() {
        System.out.println("[Ads Native]: Reward call [onAdClosed]");
        isShowing = false;
        canLoadAd = true;
        loadAd();
        //CALL JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdHidden(\"reward\")");
            }
        });
    }

    /**
     * Does not retry by itself; the reopened gate lets the game's next loadAd() call send a new
     * request.
     */
    private void adLoadFailed() {
        canLoadAd = true;
        isShowing = false;
        System.out.println("[Ads Native]: reward onAdLoadFailed");

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"reward\")");
            }
        });
    }

    /**
     * Keeps the gate closed so later loadAd() calls skip while the loaded ad waits to be shown.
     */
    private void adLoaded() {
        canLoadAd = false;
        System.out.println("[Ads Native]: reward onAdLoaded");
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoaded(\"reward\")");
            }
        });
    }

    /**
     * Reached only through the reward listener passed in show(), not through the content callbacks
     * attached at load.
     */
    private void adRewarded() {
        System.out.println("[Ads Native]: Reward call [onAdRewarded]");
        //CALL JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onUserRewarded(\"reward\")");
            }
        });
    }

    /**
     * Unlike adLoadFailed(), this reloads at once, because the ad that failed to show has already
     * been dropped.
     */
    private void adShowFailed() {
        canLoadAd = true;
        isShowing = false;
        loadAd();
        //CALL JS
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdDisplayFailed(\"reward\")");
            }
        });

    }

    public boolean available() {
        return rewardedAd != null;
    }

    public void loadAd() {
        String rewardId = AdManager.MODE_DEBUG ? "ca-app-pub-3940256099942544/5224354917" : "YOUR_REWARDED_AD_UNIT_ID";
        if (rewardId.length() == 0) {
            canLoadAd = false;
            // nếu id null thì cũng trả về call JS
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"reward\")");
                }
            });
            return;
        }
        if (canLoadAd && AdManager.isSDKADInited) {

            System.out.println("[Ads Native]: reward call [loadAd]");
            // Closed on the calling thread before posting, so a second call before the UI lambda
            // runs cannot start another request.
            canLoadAd = false;
            activity.runOnUiThread(() -> {
                String adUnitId = AdManager.MODE_DEBUG ? "ca-app-pub-3940256099942544/5224354917" : "YOUR_REWARDED_AD_UNIT_ID";
                g_2 adRequest = new g_2.a_2().g();
                // The result arrives through the d_2 listener: a() on failure, and b() with the
                // loaded object, which is cast to c_2 and handled in onAdLoaded.
                c_2.b(activity.getApplicationContext(), adUnitId, adRequest,
                        new d_2() {
                            @Override
                            public void a(m_2 loadAdError) {
                                // Handle the error.
                                Log.d(TAG, loadAdError.toString());
                                rewardedAd = null;
                                adLoadFailed();
                            }

                            @Override
                            public void b(Object o) {
                                onAdLoaded((c_2) o);
                            }

                            public void onAdLoaded(c_2 ad) {
                                // Stored before adLoaded() posts its notice, so available() is
                                // true by the time JavaScript hears onAdLoaded.
                                rewardedAd = ad;
                                adLoaded();
                                rewardedAd.c(new l_2() {
                                    @Override
                                    public void a() {
                                        // Called when a click is recorded for an ad.
                                        Log.d(TAG, "Ad was clicked.");
                                        adClicked();
                                    }

                                    @Override
                                    public void b() {
                                        // Called when ad is dismissed.
                                        // Don't forget to set the ad reference to null so you
                                        // don't show the ad a second time.
                                        Log.d(TAG, "Ad dismissed fullscreen content.");
                                        rewardedAd = null;
                                        adHidden();
                                    }

                                    @Override
                                    public void c(b_2 adError) {
                                        // Called when ad fails to show.
                                        Log.e(TAG, "Ad failed to show fullscreen content.");
                                        rewardedAd = null;
                                        adShowFailed();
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
                                Log.d(TAG, "Ad was loaded.");
                            }
                        });

            });
        }
        // neu sdk chua init thi cung tra ve loadAd fail
        if (!AdManager.isSDKADInited) {
            // Independent of the gate above: with the SDK not initialised no request started, and
            // each such call reports a load failure.
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"reward\")");
                }
            });
        }
    }

    public void show() {
        // A call made while an ad is on screen returns here; with no ad loaded the method does
        // nothing and sends no JavaScript notice.
        if(isShowing){
            return;
        }
        if (available()) {
            isShowing = true;
            activity.runOnUiThread(() -> {
                System.out.println("[Ads Native] show rewardAd ");
                // Runs on the UI thread; the p_2 listener is the only path that leads to
                // adRewarded().
                rewardedAd.d(activity, new p_2() {
                    @Override
                    public void a(o1.b_2 rewardItem) {
                        Log.d(TAG, "The user earned the reward.");
                        rewardItem.a();
                        rewardItem.getType();
                        // JavaScript receives only the event with the "reward" tag; nothing taken
                        // from rewardItem is passed along.
                        adRewarded();

                    }
                });
            });

        }
    }


}
