/*
 * Static, mutable settings shared by the activities: the permissions checked at startup, the ad
 * SDK identifiers, the delays in seconds before the first load and between loads, and the um_key
 * and um_channel values.
 */
package com.ixdara;

import android.Manifest;

import java.util.ArrayList;

public class Constants {

    /**
     * Filled in the static block below. Each entry is checked, and requested if missing, in
     * BaseActivity.checkAndRequestPermission.
     */
    public static ArrayList<String> permissionList=new ArrayList<>();
    static {
        // 权限
        permissionList.add(Manifest.permission.READ_PHONE_STATE);
    }

    // 穿山甲参数
    public static String csj_appid="YOUR_CSJ_APP_ID";
    public static String csj_interationid="YOUR_CSJ_INTERACTION_ID";
    public static String csj_rewardvedioid="YOUR_CSJ_REWARD_VIDEO_ID";
    public static int startAdTime=5;//启动后首次加载插屏广告的延时（秒）
    public static int intervalAdTime=120;//广告关闭或出错后再次加载广告的间隔（秒）

    // 友盟参数
    public static String um_key="";
    public static String um_channel="Jnew";
}
