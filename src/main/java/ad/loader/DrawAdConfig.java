package ad.loader;

/** A draw ad's load: how many ads, and their size. */
public class DrawAdConfig extends FeedAdConfig {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
