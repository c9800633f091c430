// Stand-in for the ad SDK's rewarded ad: see t0.FullScreenAd. Closing it earns one reward before
// dismissal is reported.
package o1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import t0.FullScreenAd;
import t0.g_2;
import t0.p_2;

public class c_2 extends FullScreenAd {
    private c_2() {
        super(Color.rgb(0x2E, 0x7D, 0x32));
    }

    public static void b(Context context, String adUnitId, g_2 request, d_2 callback) {
        load(adUnitId, request, callback, new c_2());
    }

    public void d(Activity activity, p_2 listener) {
        show(activity, () -> listener.a(new b_2(1, "reward")));
    }
}
