/*
 * Wraps one mediation-SDK rewarded video slot for the Cocos game. init stores the activity, user
 * id and ad string, then loads an ad at once if the SDK config is ready, or later from the config
 * callback. The load callback reports failure or caching to JavaScript on the GL thread, and each
 * of the first three failures in a row starts a new load on the backup id. show plays the ad only
 * when it is loaded and ready. On close, the listener picks notifyAdSuccess or notifyAdError from
 * whether a reward was earned, and both clear loadSuccess and adString, so each load serves one
 * show.
 */
package com.pellalix.tjzl.ads;

import android.util.Log;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.GMSettingConfigCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVideoAd {
    /**
     * Primary slot id, set by the constructor and loaded by init; the backup id is used by the
     * config callback when usePrimaryAd is false and by load-failure retries.
     */
    public String adId = "";
    private String backupAdId;

    public String userId;
    /**
     * Opaque string from the game, passed to every network as custom data at load and echoed back
     * to JavaScript on click and success; set to empty after each success or error notification.
     */
    public String adString;
    /**
     * Counts failed loads in a row; set back to 0 once an ad is cached, or after the fourth
     * failure ends the retries.
     */
    public int retryCount = 0;

    private GMRewardAd rewardAd = null;
    /**
     * Set by the load and cache callbacks; together with rewardAd.isReady() it gates show,
     * getAdString and getAdNetworkPlatformId.
     */
    private boolean loadSuccess = false;
    private boolean usePrimaryAd = true;
    /**
     * Cleared when the ad shows, set by video completion or reward verification, and read on close
     * to choose success or error.
     */
    private boolean rewardVerified = false;
    /**
     * Static, so all instances share the activity from the latest init; every JavaScript callback
     * is posted through its GL thread.
     */
    public static AppActivity activity;

    // config加载完成回调
    private GMSettingConfigCallback configCallback = new GMSettingConfigCallback() {
        @Override
        public void configLoad() {
            Log.e("RewardVideoAD", "load ad 在config 回调中加载广告");

            // init sets usePrimaryAd to true before registering this callback, so a deferred load
            // after init uses the primary id with orientation 1.
            if (usePrimaryAd) {
                loadAd(adId, 1);
            } else {
                loadAd(backupAdId, 2);
            }
        }
    };

    // 看广告视频监听
    private GMRewardedAdListener rewardListener = new GMRewardedAdListener() {
        // 视频播放完成
        public void onVideoComplete() {
            Log.d("RewardVideoAD", "onVideoComplete");
            // Completion alone also counts as earned, so closing after a full play reports success
            // even without onRewardVerify.
            rewardVerified = true;
        }

        // 视频播放失败
        @Override
        public void onVideoError() {
            Log.d("RewardVideoAD", "onVideoError");
        }

        // 广告被点击
        public void onRewardClick() {
            Log.d("RewardVideoAD", "onRewardClick");
            activity.runOnGLThread(new Runnable() {
                public void run() {
                    // adString is escaped because it is spliced into a single-quoted JavaScript
                    // literal; a click does not clear it.
                    Cocos2dxJavascriptJavaBridge.evalString("cc.onVideoClick('" + escapeJs(adString) + "')");
                }
            });
        }

        // 广告显示
        public void onRewardedAdShow() {
            // Reset on each show so a reward from an earlier play does not carry into this one.
            rewardVerified = false;
            Log.d("RewardVideoAD", "onRewardedAdShow");
        }

        // 广告显示失败
        public void onRewardedAdShowFail(AdError errCode) {
            // These defaults let the log line print when the SDK passes a null error; either way
            // the game gets the generic error callback.
            int errCodeNum = 0;
            String errMsg = "";
            if (errCode != null){
                errCodeNum = errCode.thirdSdkErrorCode;
                errMsg = errCode.thirdSdkErrorMessage;
            }
            Log.d("RewardVideoAD", "onRewardedAdShowFail, errCode: " + errCodeNum +", errMsg: " + errMsg);
            notifyAdError();
        }

        // 广告被关闭
        public void onRewardedAdClosed() {
            Log.d("RewardVideoAD", "onRewardedAdClosed-----user_id:" + userId + ",ad_string:" + adString);
            // Close is where a shown ad settles: an earned reward gives success with ecpm, and
            // anything else, including closing early, gives the error callback.
            if (rewardVerified) {
                Log.d("RewardVideoAD", "onRewardedAdClosed-----verifyStatus:true");
                notifyAdSuccess();
            } else {
                Log.d("RewardVideoAD", "onRewardedAdClosed-----verifyStatus:false");
                notifyAdError();
            }
        }

        // 视频播放完毕，校验激励
        public void onRewardVerify(RewardItem rewardItem) {
            rewardVerified = true;
            Log.d("RewardVideoAD", "onRewardVerify");
        }

        // 视频播放跳过回调
        @Override
        public void onSkippedVideo() {
        }
    };

    // 构造函数
    public RewardVideoAd(String id) {
        adId = id;
    }

    public RewardVideoAd(String id, String backupId) {
        this(id);
        backupAdId = backupId;
    }

    // 转义拼入JS字符串字面量的内容
    private static String escapeJs(String s) {
        // Null is returned as is, and concatenation then writes the text null between the quotes.
        // Backslashes are doubled first, before quotes and line breaks gain their own backslash,
        // so those added backslashes are not doubled again; for example it's becomes it\'s.
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    // 加载广告
    private void loadAd(String codeId, int orientation) {
        // 创建激励视频广告对象，传入上下文参数activity
        rewardAd = new GMRewardAd(activity, codeId);

        // The same ad string goes to each of the four network keys as custom data.
        Map<String, String> map = new HashMap<>();
        map.put("pangle", adString);
        map.put("gdt", adString);
        map.put("ks", adString);
        map.put("sigmob", adString);

        // Asks for one reward unit named gold for userId, with the orientation from the caller: 1
        // for the primary id, 2 for backup retries.
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true)
                .setVolume(1.0f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())

                .setCustomData(map)
                .setRewardName("gold")
                .setRewardAmount(1)
                .setUserID(userId)
                .setUseSurfaceView(true)
                .setOrientation(orientation)
                .setMuted(false)
                .build();

        rewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // Failures one to three each start a new load on the backup id with orientation 2;
                // the fourth sets the count back to 0 and stops, so a later init starts a fresh
                // cycle. The game is told of every failure, retried or not.
                loadSuccess = false;
                retryCount++;
                if (retryCount > 3) {
                    retryCount = 0;
                } else {
                    loadAd(backupAdId, 2);
                }

                Log.d("RewardVideoAD", "errorCode:" + adError.code + " | errorMessage:" + adError.message);

                activity.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.onLoadError(" + adError.code + ",'" + escapeJs(adError.message) + "')");
                    }
                });

                Log.e("RewardVideoAD", "load RewardVideo ad error : " + adError.code + ", " + adError.message);
                if (rewardAd != null) {
                    Log.d("RewardVideoAD", "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoAdLoad() {
                // Being loaded is enough to allow show, but the game hears of success only once
                // the video is cached.
                loadSuccess = true;
                Log.e("RewardVideoAD", "load RewardVideo ad success !" + rewardAd.isReady());
                if (rewardAd != null) {
                    Log.d("RewardVideoAD", "reward ad loadinfos: " + rewardAd.getAdLoadInfoList());
                }
            }

            @Override
            public void onRewardVideoCached() {
                // Caching is the success point for the game: the retry count is reset and
                // onLoadSuccess is sent to JavaScript.
                Log.d("RewardVideoAD", "onRewardVideoCached....缓存成功" + rewardAd.isReady());
                loadSuccess = true;
                retryCount = 0;
                logEcpmInfo();

                activity.runOnGLThread(new Runnable() {
                    public void run() {
                        Cocos2dxJavascriptJavaBridge.evalString("cc.onLoadSuccess()");
                    }
                });
            }
        });
    }

    // 检查config回调并加载广告
    private void loadAdWhenConfigReady(String codeId) {
        // When config is not loaded yet, the load is left to configCallback, which picks its id
        // from usePrimaryAd rather than from codeId.
        if (GMMediationAdSdk.configLoadSuccess()) {
            Log.e("RewardVideoAD", "load ad 当前config配置存在，直接加载广告");
            loadAd(codeId, 1);
        } else {
            Log.e("RewardVideoAD", "load ad 当前config配置不存在，正在请求config配置....");
            GMMediationAdSdk.registerConfigCallback(configCallback);
        }
    }

    // 获取广告platform Id
    public int getAdNetworkPlatformId() {
        // Returns 0 until a loaded and ready ad exists.
        if (loadSuccess && rewardAd != null && rewardAd.isReady()) {
            return rewardAd.getAdNetworkPlatformId();
        }
        return 0;
    }

    // 获取广告当前的 ad_string
    public String getAdString() {
        Log.d("RewardVideoAD", "loadSuccess=" + loadSuccess + ",mttRewardAd=" + rewardAd + ", mttRewardAd.isReady():" + (rewardAd != null && rewardAd.isReady()));
        Log.d("RewardVideoAD", "ad-string::" + adString);
        // Empty unless an ad is loaded and ready, so the game can read an empty result as nothing
        // to show.
        if (loadSuccess && rewardAd != null && rewardAd.isReady()) {
            return adString;
        } else {
            return "";
        }
    }

    // 获取ecpm
    public String getEcpmInfo() {
        // Returns ecpm and platform name joined by a bar, such as 120|name; with no ad or no
        // shown-ad info it returns just -1, and an empty ecpm becomes -1 before the bar.
        if (rewardAd == null) {
            return "-1";
        }
        GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
        if (showEcpm == null) {
            return "-1";
        }
        String ecpm = showEcpm.getPreEcpm();
        if (ecpm == null || ecpm.isEmpty()) {
            ecpm = "-1";
        }
        String requestId = showEcpm.getRequestId();
        String platformName = showEcpm.getAdNetworkPlatformName();
        Log.d("RewardVideoAD", "ecpm: " + ecpm + ", requestId: " + requestId + ", platformName:" + platformName);
        return ecpm + "|" + platformName;
    }

    // 初始化广告参数
    public void init(AppActivity context, String userIdTemp, String ad_string) {
        Log.d("RewardVideoAD", "loadSuccess=" + loadSuccess + ",mttRewardAd=" + rewardAd + ", mttRewardAd.isReady():" + (rewardAd != null && rewardAd.isReady()));
        activity = context;
        userId = userIdTemp;
        adString = ad_string;
        // Per-show state is reset before loading, so each init starts from the primary id with no
        // earned reward.
        usePrimaryAd = true;
        rewardVerified = false;
        loadAdWhenConfigReady(adId);
    }

    // 通知广告错误
    public void notifyAdError() {
        Log.d("RewardVideoAD", "onAdErrorCallback-----user_id:" + userId + ",ad_string:" + adString);
        // loadSuccess and adString are reset on the GL thread after the JavaScript call, so until
        // that runs getAdString may still return the old string.
        activity.runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onVideoAdError()");
                loadSuccess = false;
                adString = "";
            }
        });
    }

    // 通知广告成功
    public void notifyAdSuccess() {
        // ecpm is read now, while the shown ad is current; adString is read inside the runnable,
        // so it must still hold this ad's string when that runs.
        logShowAdInfo();
        final String ecpm = getEcpmInfo();
        Log.d("RewardVideoAD", "onAdSuccessCallback-----user_id:" + userId + ",ad_string:" + adString + ",ecpm:" + ecpm);
        activity.runOnGLThread(new Runnable() {
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.onVideoAdSuccess('" + escapeJs(ecpm) + "', '" + escapeJs(adString) + "')");
                loadSuccess = false;
                adString = "";
            }
        });
    }

    // 在广告缓存或者加载成功后，可以通过此方法在log看日志中看到当前广告缓存信息。
    public void logEcpmInfo() {
        // Logging only: the preview ecpm, each multi-bidding entry, the best cached entry and the
        // whole cache list, each with a null note when absent.
        if (rewardAd == null) {
            return;
        }

        String adNetworkRitId = rewardAd.getAdNetworkRitId();
        String preEcpm = rewardAd.getPreEcpm();
        Log.d("RewardVideoAD", "ecpm:::::adNetworkRitId：" + adNetworkRitId + "   preEcpm: " + preEcpm);

        //获取多阶场景下的ecpm信息
        List<GMAdEcpmInfo> ecpmInfos = rewardAd.getMultiBiddingEcpm();
        if (ecpmInfos != null) {
            for (GMAdEcpmInfo info : ecpmInfos) {
                Log.e("RewardVideoAD", "***多阶+client相关信息*** AdNetworkPlatformId" + info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId() +
                        "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag()
                        + "  ErrorMsg:" + info.getErrorMsg() + "  request_id:" + info.getRequestId());
            }
        } else {
            Log.d("RewardVideoAD", "getMultiBiddingEcpm ----null---");
        }
        //获取实时填充/缓存池子中价格最优的代码位信息
        GMAdEcpmInfo bestEcpm = rewardAd.getBestEcpm();
        if (bestEcpm != null) {
            Log.e("RewardVideoAD", "***实时填充/缓存池中价格最优的代码位信息*** AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + bestEcpm.getAdNetworkRitId() +
                    "  ReqBiddingType:" + bestEcpm.getReqBiddingType() + "  PreEcpm:" + bestEcpm.getPreEcpm() + "  LevelTag:" + bestEcpm.getLevelTag() + "  ErrorMsg:" + bestEcpm.getErrorMsg()
                    + "  request_id:" + bestEcpm.getRequestId());
        } else {
            Log.d("RewardVideoAD", "getBestEcpm ----null---");
        }
        //获取缓存池子中的全部内容
        List<GMAdEcpmInfo> ecpmList = rewardAd.getCacheList();
        if (ecpmList != null) {
            for (GMAdEcpmInfo info : ecpmList) {
                Log.e("RewardVideoAD", "***缓存池的全部信息*** AdNetworkPlatformId" + info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId() +
                        "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag() + "  ErrorMsg:" + info.getErrorMsg()
                        + "  request_id:" + info.getRequestId());
            }
        } else {
            Log.d("RewardVideoAD", "getCacheList ----null---");
        }
    }

    // 在log中输出当前展示的广告信息
    public void logShowAdInfo() {
        // Silent when nothing has been shown; otherwise logs the shown ad twice, once in short
        // form and once with all fields.
        if (rewardAd == null) {
            return;
        }

        GMAdEcpmInfo showEcpm = rewardAd.getShowEcpm();
        if (showEcpm == null) {
            return;
        }
        Log.d("RewardVideoAD", "展示的广告信息 ： adNetworkPlatformName: " + showEcpm.getAdNetworkPlatformName() + "   adNetworkRitId：" + showEcpm.getAdNetworkRitId() + "   preEcpm: " + showEcpm.getPreEcpm()
                + "   reqBiddingType: " + showEcpm.getReqBiddingType());
        Log.d("RewardVideoAD", "***printSHowAdInfo*** AdNetworkPlatformId" + showEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:" + showEcpm.getAdNetworkRitId() +
                "  ReqBiddingType:" + showEcpm.getReqBiddingType() + "  PreEcpm:" + showEcpm.getPreEcpm() + "  LevelTag:" + showEcpm.getLevelTag()
                + "  ErrorMsg:" + showEcpm.getErrorMsg() + "  request_id:" + showEcpm.getRequestId());
    }

    // 展示广告
    public void show() {
        // The listener is attached only here, so the reward callbacks fire only for ads shown
        // through this method; an ad that is not ready goes straight to the error callback.
        if (loadSuccess && rewardAd != null && rewardAd.isReady()) {
            rewardAd.setRewardAdListener(rewardListener);
            rewardAd.showRewardAd(activity);
        } else {
            Log.d("RewardVideoAD", "loadSuccess=" + loadSuccess + ",mttRewardAd=" + rewardAd + ", mttRewardAd.isReady():" + (rewardAd != null && rewardAd.isReady()));
            notifyAdError();
        }
    }
}
