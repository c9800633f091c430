// Stand-in for the ad SDK's load error.
package t0;

public class m_2 extends b_2 {
    public m_2(int code, String message) {
        super(code, message);
    }
}
