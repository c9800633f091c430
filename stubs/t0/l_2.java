// Stand-in for the ad SDK's full-screen content callback: each method does nothing until overridden.
package t0;

public abstract class l_2 {
    /** Clicked. */
    public void a() {
    }

    /** Dismissed. */
    public void b() {
    }

    /** Failed to show. */
    public void c(b_2 error) {
    }

    /** An impression was recorded. */
    public void d() {
    }

    /** Shown. */
    public void e() {
    }
}
