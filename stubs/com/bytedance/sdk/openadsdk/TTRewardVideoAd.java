// Stand-in for the CSJ (Pangle) ad SDK's reward video ad: a coloured word shown in a plain dialog, with no video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.widget.TextView;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoComplete();
        void onVideoError();
        void onRewardVerify(boolean verify, int amount, String name);
        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Never calls onVideoComplete or onRewardVerify, as the SDK does after playback.
     */
    public void showRewardVideoAd(Activity activity) {
        TTAdNative.show(activity, new TextView(activity), "激励视频", 0xffad1457, v -> listener.onAdVideoBarClick(), listener::onAdClose);
        listener.onAdShow();
    }
}
