// Stand-in for the ad SDK's interstitial ad: see t0.FullScreenAd.
package g1;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import t0.FullScreenAd;
import t0.g_2;

public class a_2 extends FullScreenAd {
    private a_2() {
        super(Color.rgb(0x6A, 0x1B, 0x9A));
    }

    public static void b(Context context, String adUnitId, g_2 request, b_2 callback) {
        load(adUnitId, request, callback, new a_2());
    }

    public void e(Activity activity) {
        show(activity, () -> {
        });
    }
}
