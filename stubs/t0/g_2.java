// Stand-in for the ad SDK's ad request. There is no ad server: a request answers later on the main
// looper, as the real SDK does, loading an ad unit id of the form ca-app-pub-<digits>/<digits> and
// failing any other as an invalid request.
package t0;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;
import java.util.regex.Pattern;

public class g_2 {
    private static final int ERROR_CODE_INVALID_REQUEST = 1;
    private static final Pattern AD_UNIT_ID = Pattern.compile("ca-app-pub-\\d+/\\d+");

    public static class a_2 {
        public g_2 g() {
            return new g_2();
        }
    }

    void send(String adUnitId, Runnable loaded, Consumer<m_2> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && AD_UNIT_ID.matcher(adUnitId).matches()) {
                loaded.run();
            } else {
                failed.accept(new m_2(ERROR_CODE_INVALID_REQUEST, "Invalid request: ad unit id " + adUnitId));
            }
        });
    }
}
