/*
 * Starts Umeng analytics with the app key and channel from Constants, as a phone device, with an
 * empty push secret.
 */
package com.com.umeng;

import android.content.Context;

import com.ixdara.Constants;
import com.umeng.commonsdk.UMConfigure;

public class UM {

    // 友盟统计初始化
    public static void init(Context context) {
        UMConfigure.init(context, Constants.um_key, Constants.um_channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
