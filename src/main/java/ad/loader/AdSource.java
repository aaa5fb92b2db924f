package ad.loader;

/**
 * What one load asks for: the placement's own ids, filled from its config when it is read.
 */
public class AdSource {
    String slotId;
    String requestKey;
    String sourceTag;
    boolean bidding;

    public String getSlotId() {
        return slotId;
    }

    public String getRequestKey() {
        return requestKey;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public boolean isBidding() {
        return bidding;
    }
}
