package ad.loader;

import java.util.List;

import appconfig.store.local.data.AdResponseItem;

/**
 * One slot list of a placement config: the items requested together and how long to wait for them (ms).
 */
public class AdSlot {
    private long timeout;
    private List<AdResponseItem> items;

    public long getTimeout() {
        return timeout;
    }

    public List<AdResponseItem> getItems() {
        return items;
    }
}
