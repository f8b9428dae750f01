// Stand-in for the CSJ (Pangle) ad SDK's ad loader: a slot without a code id fails, any other one gets one local ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

public class TTAdNative {

    public interface NativeExpressAdListener {
        void onError(int code, String message);
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoCached();
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * Answers at once with no network request, where the SDK loads ads over the network and calls
     * back later.
     */
    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId))
            listener.onError(-1, "empty code id");
        else
            listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(slot.codeId))
            listener.onError(-1, "empty code id");
        else
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
    }

    // shows the ad's view in a plain dialog: a tap on it is a click, its dismissal a close
    static Dialog show(Activity activity, TextView view, String word, int color, View.OnClickListener onClick, Runnable onClose) {
        view.setText(word);
        view.setTextSize(32);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}}, new int[]{Color.YELLOW, Color.WHITE}));
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        view.setOnClickListener(onClick);
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
