// Stand-in for the ad SDK's rewarded ad load callback.
package o1;

import t0.AdLoadCallback;

public abstract class d_2 extends AdLoadCallback {
}
