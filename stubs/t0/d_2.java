// Stand-in for the ad SDK's banner listener: each method does nothing until overridden.
package t0;

public abstract class d_2 {
    /** Failed to load. */
    public void e(m_2 error) {
    }

    /** An impression was recorded. */
    public void f() {
    }

    /** Loaded. */
    public void h() {
    }

    /** Closed. */
    public void d() {
    }

    /** Clicked. */
    public void W() {
    }

    /** Opened. */
    public void o() {
    }
}
