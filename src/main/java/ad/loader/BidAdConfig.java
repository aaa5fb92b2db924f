package ad.loader;

/**
 * A load's settings: the placement's ids and the ad's size in dp (0: the ad's own size).
 */
public class BidAdConfig extends AdSource {
    private float width;
    private float height;
    private int refreshInterval;

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }
}
