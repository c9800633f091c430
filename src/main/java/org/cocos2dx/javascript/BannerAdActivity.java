/*
 * Drives a single current banner ad view for the Cocos2d-x game and reports its events to
 * JavaScript through AdsShared, always posting to the GL thread. show() and hide() set isShow and
 * toggle a black FrameLayout added once to the activity's content view. loadAd() replaces the ad
 * view with a fresh one sized to the screen width and sends a request, and its listener feeds
 * adLoaded() and adFailedToLoad(). The flags canLoadAd, loadFail and isPause are shared by the
 * public calls and the UI-thread lambdas. They stop a second load while one is pending and decide
 * whether show() reloads or only calls d() on the existing view.
 */
package org.cocos2dx.javascript;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.common.AdManager.AdManager;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import t0.d_2;
import t0.g_2;
import t0.h_2;
import t0.i_2;
import t0.m_2;

public class BannerAdActivity {

    /**
     * Replaced on every load that gets past the gate; the previous instance gets a() before the
     * new one is created.
     */
    private i_2 adView;

    private FrameLayout bannerContainer;
    /**
     * Whether the game wants the banner visible; loadAd() refuses to start while this is false,
     * and adLoaded() reads it to pick the container's visibility.
     */
    private boolean isShow = false;
    /**
     * True after c() has been called on the current view without a matching d(); hide(), onPause()
     * and onResume() check it so neither call is repeated.
     */
    private boolean isPause = false;
    /**
     * Set by a failed load and cleared by a successful one; while true, show() starts a new load
     * instead of reusing the view.
     */
    private boolean loadFail = false;
    /**
     * Load gate: cleared when a load starts, reopened only by adFailedToLoad(), so after a success
     * further loadAd() calls return early.
     */
    private boolean canLoadAd = true;
    /**
     * Private and never reassigned here, so both the container and the ad view are always anchored
     * with Gravity.BOTTOM.
     */
    private boolean isTop = false;
    private int heightBanner = 60;

    private AppActivity activity;

    private h_2 getAdSize() {
        // Screen width in pixels; on API 30+ taken from the window bounds.
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        int widthPixels = display.widthPixels;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ){
            Rect bounds = activity.getWindowManager()
                    .getCurrentWindowMetrics()
                    .getBounds();
            widthPixels = bounds.width();
        }
        float density = display.density;

        // Pixels to dp with truncation, for example 1080 px at density 2.75 gives 392.7, passed on
        // as 392 together with heightBanner.
        int adWidth = (int) (widthPixels / density);

        // Ad size from the width in dp and the banner height.
        return h_2.c(
               adWidth, heightBanner);
    }

    public BannerAdActivity(AppActivity activity) {
        System.out.println("[Ads Native]: Banner call [create]");
        this.activity = activity;
    }

    /**
     * Reopening the gate and setting loadFail means the next show() runs loadAd() again rather
     * than reusing the failed view.
     */
    private void adFailedToLoad() {
        System.out.println("[Ads Native]: Banner adFailedToLoad");
        canLoadAd = true;
        loadFail = true;
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"banner\")");
            }
        });
    }

    /**
     * canLoadAd stays false after success, so later loadAd() calls skip until a failure.
     * Visibility follows isShow as it is when the callback runs, because hide() may have been
     * called while the request was in flight.
     */
    private void adLoaded() {
        // Khi load banner thành công thì ẩn đến khi được lệnh show
        canLoadAd = false;
        loadFail = false;
        if (isShow) {
            System.out.println("[Ads Native]: Banner loaded");
            activity.runOnUiThread(() -> {
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.VISIBLE);
                }
            });
        } else {
            activity.runOnUiThread(() -> {
                if (bannerContainer != null) {
                    bannerContainer.setVisibility(View.GONE);
                }
            });
        }
    }


    /**
     * isShow is cleared before the UI work is posted, so a load that completes afterwards keeps
     * the container gone.
     */
    public void hide() {
        isShow = false;
        System.out.println("[Ads Native]: Banner call [hide]");
        activity.runOnUiThread(() -> {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
            if (adView != null && !isPause) {
                isPause = true;
                adView.c();
            }
        });


    }

    /**
     * Goes ahead only when the SDK flag is set, show was requested and no load is pending. A call
     * skipped at that check sends no JavaScript notice, unlike the empty-id branch.
     */
    public void loadAd() {
        // nếu Id Banner trống thì không load
        String bannerId = AdManager.MODE_DEBUG ? "ca-app-pub-3940256099942544/9214589741" : "YOUR_BANNER_AD_UNIT_ID";
        if (bannerId.length() == 0) {
            canLoadAd = false;
            // call js send fail loaded
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoadFailed(\"banner\")");
                }
            });
            return;
        }
        System.out.println("[Ads Native]: Banner loadAd 11");
        if (!AdManager.isSDKADInited || !isShow || !canLoadAd) {
            return;
        }

        // Cleared on the calling thread before posting, so a second call made before the UI lambda
        // runs already fails the gate above.
        canLoadAd = false;
        System.out.println("[Ads Native]: Banner call [loadAd]");
        activity.runOnUiThread(() -> {

            // The container is created lazily on the first load and then kept; later loads only
            // swap the view inside it.
            if (bannerContainer == null) {
                bannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        isTop ? Gravity.TOP : Gravity.BOTTOM);
                bannerContainer.setLayoutParams(params);
                bannerContainer.setBackgroundColor(Color.BLACK);
                // Starts hidden; only adLoaded() with isShow set, or show(), makes it visible.
                bannerContainer.setVisibility(View.GONE);
                ViewGroup rootView = activity.findViewById(android.R.id.content);
                rootView.addView(bannerContainer);
            }

            String adUnitId = AdManager.MODE_DEBUG ? "ca-app-pub-3940256099942544/9214589741" : "YOUR_BANNER_AD_UNIT_ID";
            if (adView != null) {
                adView.a();
            }
            adView = new i_2(activity);
            adView.setAdSize(getAdSize());
            adView.setAdUnitId(adUnitId);
            // Callbacks e, h, d, W and o forward load-failed, loaded, hidden, clicked and
            // displayed events to JavaScript; f does nothing.
            adView.setAdListener(new d_2() {
                @Override
                public void e(m_2 adError) {
                     adFailedToLoad();
                }

                @Override
                public void f() {
                }

                @Override
                public void h(){
                    // Runs adLoaded() first, so the container's visibility is queued on the UI
                    // thread before JavaScript is told the banner loaded.
                    adLoaded();
                    /// SEND callback
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            // handle banner ads loaded
                            Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdLoaded(\"banner\")");
                        }
                    });
                }

                @Override
                public void d() {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdHidden(\"banner\")");
                        }
                    });
                }

                @Override
                public void W() {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdClicked(\"banner\")");
                        }
                    });
                }

                @Override
                public void o() {
                    Cocos2dxHelper.runOnGLThread(new Runnable() {
                        @Override
                        public void run() {
                            Cocos2dxJavascriptJavaBridge.evalString("AdsShared.getInstance().onAdDisplayed(\"banner\")");
                        }
                    });
                }
            });
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    isTop ? Gravity.TOP : Gravity.BOTTOM);
            // Clearing first keeps only the newest ad view, at index 0, inside the container.
            bannerContainer.removeAllViews();
            bannerContainer.addView(adView, 0, params);
            g_2 adRequest = new g_2.a_2().g();
            adView.b(adRequest);
        });
    }

    /**
     * Only acts when a view exists; the flags and the adView reference are left unchanged.
     */
    public void onDestroy() {
        if (adView != null) {
            System.out.println("[Ads Native]: Banner onDestroy");
            adView.a();
        }
    }

    /**
     * Shares isPause with hide(), so pausing the activity after a hide does not call c() a second
     * time.
     */
    public void onPause() {
        if (adView != null && !isPause) {
            System.out.println("[Ads Native]: Banner onPause");
            isPause = true;
            adView.c();
        }
    }

    /**
     * Requires isShow, so a banner hidden before the activity paused gets no d() here and waits
     * for show().
     */
    public void onResume() {
        if (adView != null && isShow && isPause) {
            isPause = false;
            System.out.println("[Ads Native]: Banner onResume");
            adView.d();
        }
    }

    /**
     * With no ad view yet, or after a failed load, this starts a load; otherwise a paused view is
     * resumed.
     */
    public void show() {
        // Set before posting so that, when the lambda calls loadAd(), its isShow check passes.
        isShow = true;

        activity.runOnUiThread(() -> {

            if (bannerContainer != null) {
                System.out.println("[Ads Native]: Banner call [show] 1111");
                bannerContainer.setVisibility(View.VISIBLE);
            }
            // Nếu AdView null hoặc load lỗi thì đi loadAd
            if (adView == null || loadFail) {
                System.out.println("[Ads Native]: Banner call [show] 2222");
                // Reset because loadAd() replaces the view; a stale true would make onPause() skip
                // c() on the new view.
                isPause = false;
                loadAd();
            } else if (isPause) {
                // nếu adView khác null, và đang pause thì cho resume
                System.out.println("[Ads Native]: Banner call [show] 3333");
                isPause = false;
                adView.d();
            }
        });
    }
}
