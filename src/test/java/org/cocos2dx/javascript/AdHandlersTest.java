/*
 * Drives AppActivity's static ad calls under Robolectric, with the stubbed ad SDK and script
 * bridge, and checks which calls reach the script side, read back from the log the bridge stub
 * writes. Each test gets a fresh activity from start. The stub ad request answers only on the main
 * looper, so a test calls idle between a load and any check of its result. calls() builds the
 * expected script lines for comparison with told().
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.common.AdManager.AdManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import t0.i_2;

@RunWith(RobolectricTestRunner.class)
public class AdHandlersTest {
    private ActivityController<AppActivity> app;
    private AppActivity activity;

    @Before
    public void start() {
        // MODE_DEBUG is static and outlives a test, so it is set again here; one banner test turns
        // it off.
        AdManager.MODE_DEBUG = true;
        // setup() runs create, start and resume, so onCreate has stored the static activity the
        // static ad methods use.
        app = Robolectric.buildActivity(AppActivity.class).setup();
        activity = app.get();
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, where the stub ad request delivers a load
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the script side was told, in order. */
    private static List<String> told() {
        // The bridge stub logs each script it would run under its TAG, so the messages are the
        // script calls in order.
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> calls(String ad, String... events) {
        // For example, calls("banner", "onAdLoaded") gives the single line
        // AdsShared.getInstance().onAdLoaded("banner").
        return Arrays.stream(events).map(event -> "AdsShared.getInstance()." + event + "(\"" + ad + "\")")
                .collect(Collectors.toList());
    }

    /** The ad's placeholder: the one view inside the banner view or the full-screen dialog. */
    private static View placeholder(ViewGroup holder) {
        return holder.getChildAt(0);
    }

    // Banner

    @Test
    public void bannerShowsAtTheBottomHidesShowsAgainAndGoesWithTheActivity() {
        AppActivity.showBanner();
        idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The test expects the banner's container to be the last view added to the content frame.
        FrameLayout container = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        i_2 adView = (i_2) container.getChildAt(0);
        assertEquals(calls("banner", "onAdLoaded"), told());

        // A tap on the stub banner reports clicked, opened and closed, and the script side sees
        // clicked, displayed and hidden.
        placeholder(adView).performClick();
        assertEquals(calls("banner", "onAdLoaded", "onAdClicked", "onAdDisplayed", "onAdHidden"), told());

        AppActivity.hideBanner();
        assertEquals(View.GONE, container.getVisibility());
        AppActivity.showBanner();
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        // Showing after a hide keeps the same ad view in the container.
        assertEquals(adView, container.getChildAt(0));

        // Destroying the activity runs the banner's destroy, which in the stub removes the
        // placeholder.
        app.pause().stop().destroy();
        assertEquals(0, adView.getChildCount());
    }

    @Test
    public void bannerWithoutTestIdsFailsToLoadAndShowLoadsAgain() {
        AdManager.MODE_DEBUG = false;
        AppActivity.showBanner();
        idle();
        assertEquals(calls("banner", "onAdLoadFailed"), told());

        // The stub request rejected the non-test ad unit id; with test ids back, the next
        // showBanner loads again.
        AdManager.MODE_DEBUG = true;
        AppActivity.showBanner();
        idle();
        assertEquals(calls("banner", "onAdLoadFailed", "onAdLoaded"), told());
    }

    // Interstitial

    @Test
    public void interstitialLoadsShowsAndLoadsAgainWhenClosed() {
        AppActivity.loadInterstitial();
        idle();
        assertTrue(AppActivity.isInterstitialAvailable());

        AppActivity.showInterstitial();
        Dialog dialog = ShadowDialog.getLatestDialog();
        placeholder(dialog.findViewById(android.R.id.content)).performClick();
        dialog.dismiss();
        idle();
        // Loaded, displayed, clicked on the tap, hidden on dismiss, then a fresh load started when
        // the ad closed.
        assertEquals(calls("interstitial", "onAdLoaded", "onAdDisplayed", "onAdClicked", "onAdHidden",
                "onAdLoaded"), told());
        assertTrue(AppActivity.isInterstitialAvailable());
    }

    @Test
    public void interstitialShowWithNothingLoadedDoesNothing() {
        // With nothing loaded, show puts up no dialog and tells the script side nothing.
        AppActivity.showInterstitial();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(told().isEmpty());
    }

    @Test
    public void interstitialFailedShowIsReportedAndLoadsAgain() {
        AppActivity.loadInterstitial();
        idle();
        // finish() makes the activity report finishing, so the stub ad refuses to show. The ad is
        // at once no longer available, and after idle a new load has answered.
        activity.finish();
        AppActivity.showInterstitial();
        assertFalse(AppActivity.isInterstitialAvailable());
        idle();
        assertEquals(calls("interstitial", "onAdLoaded", "onAdDisplayFailed", "onAdLoaded"), told());
    }

    @Test
    public void interstitialLoadBeforeTheSdkIsReadyFails() {
        // onCreate set the flag to true, so it is cleared after setup. A load then reports failure
        // and leaves nothing available.
        AdManager.isSDKADInited = false;
        AppActivity.loadInterstitial();
        idle();
        assertEquals(calls("interstitial", "onAdLoadFailed"), told());
        assertFalse(AppActivity.isInterstitialAvailable());
    }

    // Rewarded ad

    @Test
    public void rewardedAdRewardsBeforeItIsHidden() {
        AppActivity.loadRewarded();
        idle();
        assertTrue(AppActivity.isRewardedAvailable());
        AppActivity.showRewarded();
        // Closing the rewarded dialog grants the reward before dismissal, so onUserRewarded comes
        // before onAdHidden.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(calls("reward", "onAdLoaded", "onAdDisplayed", "onUserRewarded", "onAdHidden",
                "onAdLoaded"), told());
    }
}
