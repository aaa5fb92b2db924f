package ad.loader;

/**
 * An item's ad info: the network's slot, the ad type (AdTypeUtil) and the request key, with its bid info.
 */
public class AdInfoImpl {
    private String slotId;
    private int adType;
    private String requestKey;
    private String bidInfo;

    public String getSlotId() {
        return slotId;
    }

    public int getAdType() {
        return adType;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public void setBidInfo(String bidInfo) {
        this.bidInfo = bidInfo;
    }
}
