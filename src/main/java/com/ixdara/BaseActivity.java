/*
 * Unity player activity that schedules ad loading on a main-thread Handler and leaves the actual
 * ad calls to subclasses through abstract hooks. onCreate runs the subclass init and then checks
 * permissions. Once no permission is missing, or once the permission result arrives, the first
 * interstitial load is posted after a start delay. Subclass callbacks later call startTimerTask,
 * which posts the next load of the kind held in adType.
 */
package com.ixdara;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.com.umeng.UM;
import com.unity3d.player.UnityPlayerNativeActivity;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseActivity extends UnityPlayerNativeActivity {

    public Activity mActivity;
    public final static int ADTYPE_INTERATION=0;
    public final static int ADTYPE_VEDIO=1;
    /**
     * Picks the loader startTimerTask calls. Subclasses set it in their close and error callbacks
     * before rescheduling.
     */
    public int adType=ADTYPE_VEDIO; //0：插屏 1：视频

    /**
     * Evaluated once when the class loads: toasts appear only if a file named "asdf" exists at the
     * external storage root. Logging happens either way.
     */
    private static boolean showToast=new File(Environment.getExternalStorageDirectory(),"asdf").exists();

    abstract void init();
    abstract void loadInteraction();
    abstract void showInteraction();
    abstract void onInteractionShow();
    abstract void onInteractionClose();
    abstract void onInteractionClick();
    abstract void onInteractionError(String errMsg);
    abstract void loadRewardvedio();
    abstract void showRewardvedio();
    abstract void onRewardvedioShow();
    abstract void onRewardvedioClose();
    abstract void onRewardvedioClick();
    abstract void onRewardvedioError(String errMsg);


    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 添加工具类
        UM.init(this);
        mActivity=this;
        // Subclass setup runs before checkAndRequestPermission, which may schedule the first
        // loadInteraction.
        init();
        checkAndRequestPermission();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending delayed load, so no timed load runs after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * checkSelfPermission and requestPermissions are Activity methods from API 23, hence the
     * annotation.
     */
    @RequiresApi(api=Build.VERSION_CODES.M)
    public void checkAndRequestPermission(){
        for (String per : Constants.permissionList){
            if (checkSelfPermission(per)!=PackageManager.PERMISSION_GRANTED){
                permissionList.add(per);
            }
        }
        // 有未授予的权限时先请求，否则直接延时加载广告
        if (permissionList.size()>0){
            String[] per=new String[permissionList.size()];
            permissionList.toArray(per);
            // Request code 1024 is not checked in the result callback, which starts the ad delay
            // for any result.
            requestPermissions(per,1024);
        }else{
            startAdDelay();
        }
    }

    private ArrayList<String> permissionList=new ArrayList<>();
    private Handler handler=new Handler();

    private void startAdDelay(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadInteraction();
            }
        },Constants.startAdTime*1000L);
    }

    public void showToastInfo(String msg) {
        Log.d("tool",msg);
        // Null or empty messages are logged but never toasted.
        if (!TextUtils.isEmpty(msg) && showToast)
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs whether the permissions were granted or denied, so ads start either way.
        startAdDelay();
    }

    void startTimerTask(){
        // Each call posts one load. With intervalAdTime 120 the wait is 120000 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // adType is read when the task runs, not when it is posted.
                if (adType==ADTYPE_INTERATION)
                    loadInteraction();
                else if (adType==ADTYPE_VEDIO)
                    loadRewardvedio();
            }
        }, Constants.intervalAdTime*1000L);
    }

    public String getAppName(Context context) {
        // Ignores the context and returns a fixed name, which the subclass passes to the ad SDK
        // config.
        return "火柴人僵尸小镇";
    }
}
