package com.adsgreat.base.core;

/** Stand-in for one Adsgreat native ad (not the real SDK): the ad of a slot, see AdsgreatSDK. */
public class AdvanceNative extends AGNative {

    private final String slotId;

    AdvanceNative(String slotId) {
        super(null);
        this.slotId = slotId;
    }

    public String getTitle() {
        return slotId + " #1";
    }

    public String getDesc() {
        return "about " + slotId;
    }

    public String getIconUrl() {
        return "standin://adsgreat/" + slotId + "/icon.png";
    }

    public String getButtonStr() {
        return "open " + slotId;
    }

    public String getImageUrl() {
        return "standin://adsgreat/" + slotId + "/img.png";
    }
}
