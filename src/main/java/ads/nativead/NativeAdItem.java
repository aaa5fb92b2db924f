/*
 * Describes one ad request as a mutable bean: Base stores the network slot, the type number that
 * picks the network, the request key, and the bidding placement's slot, key, source tag and flag.
 */
package ads.nativead;

/**
 * An ad request: the network's slot (type picks the network, see NativeAdRequester) and the bidding
 * placement it was asked for.
 */
public interface NativeAdItem {

    class Base implements NativeAdItem {
        private String slotId;
        private int type;
        private String requestKey;
        private String bidSlotId;
        private String bidRequestKey;
        private String sourceTag;
        private boolean bidding;

        /**
         * Every field starts at its default: null strings, type 0 and bidding false, and type 0
         * matches no network in NativeAdRequester.
         */
        public static Base create() {
            return new Base();
        }

        public String getSlotId() {
            return slotId;
        }

        public void setSlotId(String slotId) {
            this.slotId = slotId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRequestKey() {
            return requestKey;
        }

        public void setRequestKey(String requestKey) {
            this.requestKey = requestKey;
        }

        /**
         * The bid slot, bid request key and source tag have setters only in this class.
         */
        public void setBidSlotId(String bidSlotId) {
            this.bidSlotId = bidSlotId;
        }

        public void setBidRequestKey(String bidRequestKey) {
            this.bidRequestKey = bidRequestKey;
        }

        public void setSourceTag(String sourceTag) {
            this.sourceTag = sourceTag;
        }

        public boolean isBidding() {
            return bidding;
        }

        public void setBidding(boolean bidding) {
            this.bidding = bidding;
        }
    }
}
