// Stand-in for the ad SDK's banner view. There is no ad server: once loaded it shows a plain
// placeholder of its ad size, one solid colour with the word "Ad", and reports loaded, then an
// impression; a tap on it reports clicked, opened, then closed (there is no landing page to stay on).
package t0;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class i_2 extends FrameLayout {
    private h_2 adSize;
    private String adUnitId;
    private d_2 listener = new d_2() {
    };

    public i_2(Context context) {
        super(context);
    }

    public void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(d_2 listener) {
        this.listener = listener;
    }

    /** Loads; the answer comes later on the main looper. */
    public void b(g_2 request) {
        request.send(adUnitId, this::showPlaceholder, error -> listener.e(error));
    }

    private void showPlaceholder() {
        float density = getResources().getDisplayMetrics().density;
        TextView ad = new TextView(getContext());
        ad.setText("Ad");
        ad.setGravity(Gravity.CENTER);
        ad.setTextColor(Color.WHITE);
        ad.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        ad.setOnClickListener(view -> {
            listener.W();
            listener.o();
            listener.d();
        });
        removeAllViews();
        addView(ad, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density),
                Gravity.CENTER));
        listener.h();
        listener.f();
    }

    /** Pause: nothing refreshes here, so there is nothing to stop. */
    public void c() {
    }

    /** Resume: see pause. */
    public void d() {
    }

    /** Destroy: the placeholder goes and nothing more is reported. */
    public void a() {
        removeAllViews();
        listener = new d_2() {
        };
    }
}
