// Stand-in for the ad SDK's load callback that the interstitial and rewarded ad callbacks share:
// each method does nothing until overridden.
package t0;

public abstract class AdLoadCallback {
    /** Failed to load. */
    public void a(m_2 error) {
    }

    /** Loaded: the ad. */
    public void b(Object ad) {
    }
}
