// Stand-in for the ad SDK's listener for a reward the user earned.
package t0;

public interface p_2 {
    void a(o1.b_2 rewardItem);
}
