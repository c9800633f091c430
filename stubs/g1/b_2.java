// Stand-in for the ad SDK's interstitial load callback.
package g1;

import t0.AdLoadCallback;

public abstract class b_2 extends AdLoadCallback {
}
