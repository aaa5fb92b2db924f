package ad.loader;

/** A reward video's load: the screen orientation and the user the reward is for. */
public class RewardVideoAdConfig extends BidAdConfig {
    private int orientation;
    private String userId;

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
