package com.bytedance.msdk.api;

/** Stand-in for the mediation SDK's price info of a shown ad (not the real SDK). */
public class GMAdEcpmInfo {

    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(String adNetworkRitId, String preEcpm, String requestId) {
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public String getAdNetworkRitId() {
        return adNetworkRitId;
    }

    public String getPreEcpm() {
        return preEcpm;
    }

    public String getRequestId() {
        return requestId;
    }
}
