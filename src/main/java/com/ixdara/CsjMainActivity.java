/*
 * Implements BaseActivity's ad hooks with the openadsdk SDK. init builds the SDK config and an ad
 * loader. loadInteraction fetches one interstitial express ad, renders it, and shows it once
 * rendering succeeds. loadRewardvedio fetches a rewarded video and shows it as soon as it loads.
 * Every close and error callback sets adType to video and calls startTimerTask, so after the first
 * interstitial each later cycle loads a rewarded video after the interval. The show and click
 * callbacks only toast.
 */
package com.ixdara;

import android.content.res.Configuration;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

public class CsjMainActivity extends BaseActivity {

    /**
     * Latest interstitial. It is replaced on each load, shown by showInteraction and destroyed in
     * onDestroy.
     */
    private TTNativeExpressAd mTTAd;
    /**
     * Created in init. Both load methods call it, so init has to run before any load.
     */
    private TTAdNative mTTAdNative;

    @Override
    void init() {
        // Takes the app id from Constants and the name from getAppName. The SDK is initialised
        // before getAdManager is used on the next lines.
        TTAdConfig config = new TTAdConfig.Builder().appId(Constants.csj_appid).useTextureView(false).appName(getAppName(this)).titleBarTheme(1).allowShowNotify(true).directDownloadNetworkType(4, 3).supportMultiProcess(false).build();
        TTAdSdk.init(this, config);
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(this);
    }

    @Override
    void loadInteraction() {
        // Requests a single ad with a 300 by 300 express view size.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.csj_interationid).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(300, 300).setImageAcceptedSize(640, 320).build();
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The code and message are joined, e.g. code 5 with "x" gives "5 x". The error
                // path then reschedules.
                onInteractionError(code+" "+message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty result is treated as an error, so the timer still restarts.
                if (list == null || list.size() == 0) {
                    onInteractionError("csj ad counts=0");
                    return;
                }
                // Only the first ad is kept, matching the count of one requested.
                mTTAd = list.get(0);
                mTTAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        onInteractionClose();
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        onInteractionClick();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        onInteractionShow();
                    }

                    @Override
                    public void onRenderFail(View view, String message, int code) {
                        onInteractionError(code + " "+message);
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Showing waits for a successful render. A render failure goes to the
                        // error path instead.
                        showInteraction();
                    }
                });

                // Starts rendering. The outcome arrives through onRenderSuccess or onRenderFail
                // above.
                mTTAd.render();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // super first clears the Handler's pending loads, then the last interstitial is released.
        super.onDestroy();
        if (null!=mTTAd)
            mTTAd.destroy();
    }

    @Override
    void showInteraction() {
        // The null check covers a call before any interstitial has loaded.
        if (null!=mTTAd)
            mTTAd.showInteractionExpressAd(this);
    }

    @Override
    void onInteractionShow() {
        showToastInfo("csj 插屏展示");
    }

    @Override
    void onInteractionClose() {
        showToastInfo("csj 插屏关闭");
        // Switches to rewarded video, so the next timed load, after intervalAdTime seconds, is a
        // video.
        adType=ADTYPE_VEDIO;
        startTimerTask();
    }

    @Override
    void onInteractionClick() {
        showToastInfo("csj 插屏点击");
    }

    @Override
    void onInteractionError(String errMsg) {
        showToastInfo("csj 插屏错误："+errMsg);
        // An interstitial error also moves to video and retries after the interval.
        adType=ADTYPE_VEDIO;
        startTimerTask();
    }

    @Override
    void loadRewardvedio() {
        int orientation = getScreenOrientation();
        // Requests one video for the current orientation, with a reward amount of 3 and an empty
        // user id.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(Constants.csj_rewardvedioid).setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(500, 500).setImageAcceptedSize(1080, 1920).setRewardName("金币").setRewardAmount(3).setUserID("").setOrientation(orientation).build();
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                onRewardvedioError(code+" "+message);
            }

            @Override
            public void onRewardVideoCached() {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        onRewardvedioShow();
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        onRewardvedioClick();
                    }

                    @Override
                    public void onAdClose() {
                        // Closing the video is what schedules the next load.
                        onRewardvedioClose();
                    }

                    @Override
                    public void onVideoComplete() {
                        // Completion and skip only toast. Neither reschedules, which is left to
                        // onAdClose.
                        showToastInfo("onVideoComplete");
                    }

                    @Override
                    public void onVideoError() {
                        // A playback error reuses the video error path, which reschedules.
                        onRewardvedioError("csj 视频错误");
                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) {

                    }

                    @Override
                    public void onSkippedVideo() {
                        showToastInfo("onSkippedVideo");
                    }
                });
                // Shows right after loading, through mActivity, which BaseActivity.onCreate set to
                // this activity.
                ttRewardVideoAd.showRewardVideoAd(mActivity);
            }
        });
    }

    /**
     * Maps the configuration to the SDK orientation argument: landscape gives 1 and anything else
     * gives 2. For example, an undefined orientation returns 2 with no toast.
     */
    private int getScreenOrientation() {
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showToastInfo("横屏");
            return 1;
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                showToastInfo("竖屏");
            }
            return 2;
        }

    }

    @Override
    void showRewardvedio() {
    }

    @Override
    void onRewardvedioShow() {
        showToastInfo("csj 视频展示");
    }

    @Override
    void onRewardvedioClose() {
        showToastInfo("csj 视频关闭");
        adType=ADTYPE_VEDIO;
        // Both the video close and the video error paths schedule another video, which keeps the
        // cycle going.
        startTimerTask();
    }


    @Override
    void onRewardvedioClick() {
        showToastInfo("csj 视频点击");
    }

    @Override
    void onRewardvedioError(String errMsg) {
        showToastInfo("csj 视频错误："+errMsg);
        adType=ADTYPE_VEDIO;
        startTimerTask();
    }


}
