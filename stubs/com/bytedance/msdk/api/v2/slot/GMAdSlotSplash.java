package com.bytedance.msdk.api.v2.slot;

/** Stand-in for the ad SDK's splash slot; the stand-in network reads only its load timeout. */
public class GMAdSlotSplash {
    private final int timeOut;

    private GMAdSlotSplash(int timeOut) {
        this.timeOut = timeOut;
    }

    public int getTimeOut() {
        return timeOut;
    }

    /**
     * Only setTimeOut is kept here; the SDK's builder also keeps the other settings for the
     * request.
     */
    public static class Builder {
        private int timeOut;

        public Builder setImageAdSize(int width, int height) {
            return this;
        }

        public Builder setSplashPreLoad(boolean preLoad) {
            return this;
        }

        public Builder setTimeOut(int timeOut) {
            this.timeOut = timeOut;
            return this;
        }

        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setSplashButtonType(int type) {
            return this;
        }

        public Builder setDownloadType(int type) {
            return this;
        }

        public GMAdSlotSplash build() {
            return new GMAdSlotSplash(timeOut);
        }
    }
}
