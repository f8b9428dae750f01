// Stand-in for the CSJ (Pangle) ad SDK (an ad service, not served here): no network, plain local ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    /**
     * Only logs, unlike the SDK's init.
     */
    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init appId=" + config.appId + " appName=" + config.appName);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
