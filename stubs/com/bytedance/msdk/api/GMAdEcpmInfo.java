/*
 * Carries one loaded ad's platform, ad unit id, price and request id as given; bidding type is 0,
 * and level tag and error message are null.
 */
package com.bytedance.msdk.api;

/** Stand-in for the ad SDK's description of one ad: the stand-in network has one level, no bidding. */
public class GMAdEcpmInfo {
    private final int adNetworkPlatformId;
    private final String adNetworkPlatformName;
    private final String adNetworkRitId;
    private final String preEcpm;
    private final String requestId;

    public GMAdEcpmInfo(int adNetworkPlatformId, String adNetworkPlatformName, String adNetworkRitId, String preEcpm, String requestId) {
        this.adNetworkPlatformId = adNetworkPlatformId;
        this.adNetworkPlatformName = adNetworkPlatformName;
        this.adNetworkRitId = adNetworkRitId;
        this.preEcpm = preEcpm;
        this.requestId = requestId;
    }

    public int getAdNetworkPlatformId() {
        return adNetworkPlatformId;
    }

    public String getAdNetworkPlatformName() {
        return adNetworkPlatformName;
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

    public int getReqBiddingType() {
        return 0;
    }

    public String getLevelTag() {
        return null;
    }

    public String getErrorMsg() {
        return null;
    }
}
