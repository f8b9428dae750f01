/*
 * Robolectric tests that start the app through its launcher intent and check, through what the ad
 * and Umeng stubs log and show, what the main activity does. The activity is expected to
 * initialise Umeng, ask for READ_PHONE_STATE with code 1024, and show an interstitial five seconds
 * after launch or after the permission answer. A reward video then follows every 120 seconds, each
 * preceded by an orientation entry, and nothing follows once the activity is destroyed. Time is
 * driven by advancing the main looper's clock. Ad ids live in static Constants fields shared by
 * all tests, so the @After hook puts back any ids a test blanks.
 */
package com.ixdara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CsjMainActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so these hold the ids as each test starts.
     */
    private final String interactionId = Constants.csj_interationid;
    private final String rewardVideoId = Constants.csj_rewardvedioid;

    @After
    public void restoreConstants() {
        Constants.csj_interationid = interactionId;
        Constants.csj_rewardvedioid = rewardVideoId;
    }

    // as Android starts the app: the activity that the manifest's launcher intent resolves to
    private ActivityController<? extends Activity> launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity gives null when no launcher activity is declared, and this line then
        // throws.
        ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
        intent.setClassName(info.packageName, info.name);
        // setup() runs create, start, resume and makes the activity visible, so its startup work
        // has run before the controller is returned.
        return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
    }

    private static void wait(int seconds) {
        // Runs every main-looper task that falls due within the given seconds, in order of due
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Messages logged under the tag tool, in the order they were logged.
     */
    private static List<String> toolLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tool"))
            messages.add(item.msg);
        return messages;
    }

    /**
     * Child 0 of the content frame is the TextView the stub set as the dialog's content view, so
     * its click listener reports an ad click.
     */
    private static void tap(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    /**
     * Dismissing runs the stub's dismiss listener, which reports the close; idle() then runs
     * whatever the close posted.
     */
    private static void close(Dialog dialog) {
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsFromLauncherInitialisesUmengAndAsksForPhoneState() throws Exception {
        Activity activity = launch().get();

        assertTrue(activity instanceof CsjMainActivity);
        // The UMConfigure stub logs its arguments, so this first entry shows the Constants key and
        // channel arrived with DEVICE_TYPE_PHONE, which is 1.
        assertEquals("init appkey=" + Constants.um_key + " channel=" + Constants.um_channel + " deviceType=1",
                ShadowLog.getLogsForTag("UMConfigure").get(0).msg);
        assertEquals(1024, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void placeHolderActivityIsDeclaredAndOpensEmpty() {
        Intent intent = new Intent().setClassName(app, PlaceHolderActivity.class.getName());
        // A null result would mean the manifest does not declare the activity.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        assertTrue(Robolectric.buildActivity(PlaceHolderActivity.class, intent).setup().get().getWindow().getDecorView().isShown());
    }

    @Test
    public void grantedPermissionLoadsInterstitialAfterFiveSecondsAndExitClosesIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<? extends Activity> controller = launch();

        // With the permission already granted, no request is expected and the five second delay
        // starts at launch.
        assertNull(shadowOf(controller.get()).getLastRequestedPermission());
        // The interstitial is due at exactly five seconds: none after four, one after the fifth.
        wait(4);
        assertNull(ShadowDialog.getLatestDialog());
        wait(1);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        assertTrue(interstitial.isShowing());

        // The stub's destroy clears the dismiss listener before dismissing, so no close entry is
        // logged here.
        controller.destroy();
        assertFalse(interstitial.isShowing());
    }

    @Test
    public void adCycleInterstitialThenRewardVideoEveryTwoMinutesUntilDestroyed() throws Exception {
        ActivityController<? extends Activity> controller = launch();
        // A denial fed back under request code 1024 still starts the ad cycle, as the interstitial
        // at five seconds shows.
        controller.get().onRequestPermissionsResult(1024, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});

        wait(5);
        Dialog interstitial = ShadowDialog.getLatestDialog();
        tap(interstitial);
        close(interstitial);
        // The interstitial was shown and closed at the five second mark; at 119 seconds later the
        // latest dialog is still it, and at 120 a video appears.
        wait(119);
        assertSame(interstitial, ShadowDialog.getLatestDialog());
        wait(1);
        Dialog video = ShadowDialog.getLatestDialog();
        assertNotSame(interstitial, video);
        assertTrue(video.isShowing());
        tap(video);
        close(video);
        wait(120);
        assertNotSame(video, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Each orientation entry comes when a 120 second wait ends, just before the video, not at
        // the close; 竖屏 is the default portrait configuration.
        assertEquals(List.of("csj 插屏展示", "csj 插屏点击", "csj 插屏关闭", "竖屏", "csj 视频展示", "csj 视频点击",
                "csj 视频关闭", "竖屏", "csj 视频展示"), toolLog());

        // Closing the last video logs the tenth entry; with the activity destroyed, the
        // orientation entry and video due 120 seconds later must not appear.
        close(ShadowDialog.getLatestDialog());
        controller.destroy();
        wait(120);
        assertEquals(10, toolLog().size());
    }

    @Test
    @Config(qualifiers = "land")
    public void loadErrorsGoOnWithTheRotationInLandscape() throws Exception {
        // Blank ids make the loader stub report an error for both ads instead of loading one.
        Constants.csj_interationid = "";
        Constants.csj_rewardvedioid = "";
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        launch();

        // Covers the interstitial error at five seconds and the first video attempt at 125.
        wait(125);
        // Restoring the id mid-cycle shows a load error still schedules the next attempt, which at
        // 245 seconds loads.
        Constants.csj_rewardvedioid = rewardVideoId;
        wait(120);

        List<String> log = toolLog();
        // Interstitial error, orientation, video error, orientation, video shown.
        assertEquals(5, log.size());
        assertTrue(log.get(0).startsWith("csj 插屏错误："));
        assertEquals("横屏", log.get(1));
        assertTrue(log.get(2).startsWith("csj 视频错误："));
        assertEquals(List.of("横屏", "csj 视频展示"), log.subList(3, 5));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
