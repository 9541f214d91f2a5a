package com.bytedance.msdk.api;

/**
 * Stand-in for the ad SDK's error. The stand-in network's errors are its own, so the third-party
 * fields repeat the code and message.
 */
public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = thirdSdkErrorCode = code;
        this.message = thirdSdkErrorMessage = message;
    }
}
