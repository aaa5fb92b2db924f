package com.qq.e.ads.nativ;

import java.util.Arrays;
import java.util.List;

/** Stand-in for one GDT native ad (not the real SDK): ad number index of a position, see NativeUnifiedAD. */
public class NativeUnifiedADData {

    private final String posId;
    private final int index;

    NativeUnifiedADData(String posId, int index) {
        this.posId = posId;
        this.index = index;
    }

    public int getAdPatternType() {
        return index % 4 + 1;
    }

    public String getTitle() {
        return posId + " #" + (index + 1);
    }

    public String getDesc() {
        return "about " + posId;
    }

    public String getIconUrl() {
        return url("icon");
    }

    public String getImgUrl() {
        return getAdPatternType() == 3 ? null : url("img");
    }

    public String getCTAText() {
        return "open " + posId;
    }

    public List<String> getImgList() {
        return getAdPatternType() == 3 ? Arrays.asList(url("img1"), url("img2"), url("img3")) : null;
    }

    private String url(String name) {
        return "standin://gdt/" + posId + "/" + index + "/" + name + ".png";
    }
}
