// Stand-in for what the ad SDK's interstitial and rewarded ads share. There is no ad server: loading
// answers on the main looper (see g_2), and showing puts up a plain full-screen placeholder dialog,
// one solid colour with the word "Ad", that reports shown, then an impression; a tap on it reports
// clicked and closing it reports dismissed. An ad shows once, and not on a finishing activity.
package t0;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd {
    private static final int ERROR_CODE_AD_REUSED = 1;
    private static final int ERROR_CODE_APP_NOT_FOREGROUND = 3;

    private final int colour;
    private l_2 callback = new l_2() {
    };
    private boolean shown = false;

    protected FullScreenAd(int colour) {
        this.colour = colour;
    }

    protected static void load(String adUnitId, g_2 request, AdLoadCallback callback, FullScreenAd ad) {
        request.send(adUnitId, () -> callback.b(ad), callback::a);
    }

    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** Shows the placeholder; closing it runs onClose before dismissal is reported. */
    protected void show(Activity activity, Runnable onClose) {
        if (shown) {
            callback.c(new b_2(ERROR_CODE_AD_REUSED, "The ad has already been shown."));
            return;
        }
        if (activity.isFinishing()) {
            callback.c(new b_2(ERROR_CODE_APP_NOT_FOREGROUND, "The activity is finishing."));
            return;
        }
        shown = true;
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextSize(48);
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(colour);
        ad.setOnClickListener(view -> callback.a());
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(ad);
        dialog.setOnDismissListener(closed -> {
            onClose.run();
            callback.b();
        });
        dialog.show();
        callback.e();
        callback.d();
    }
}
