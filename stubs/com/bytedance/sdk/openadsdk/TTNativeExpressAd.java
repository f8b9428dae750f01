// Stand-in for the CSJ (Pangle) ad SDK's interstitial express ad: a coloured word shown in a plain dialog.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TTNativeExpressAd {

    public interface AdInteractionListener {
        void onAdDismiss();
        void onAdClicked(View view, int type);
        void onAdShow(View view, int type);
        void onRenderFail(View view, String message, int code);
        void onRenderSuccess(View view, float width, float height);
    }

    private final Context context;
    private final AdSlot slot;
    private AdInteractionListener listener;
    private TextView view;
    private Dialog dialog;

    TTNativeExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always succeeds at once here; the SDK renders asynchronously and may report onRenderFail.
     */
    public void render() {
        view = new TextView(context);
        listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight);
    }

    public void showInteractionExpressAd(Activity activity) {
        dialog = TTAdNative.show(activity, view, "插屏广告", 0xff1565c0, v -> listener.onAdClicked(v, 0), listener::onAdDismiss);
        listener.onAdShow(view, 0);
    }

    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }
}
