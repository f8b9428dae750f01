// Stand-in for the Unity engine's activity (the engine is not rebuilt here): a plain Activity.
package com.unity3d.player;

import android.app.Activity;

/**
 * Empty, unlike Unity's player activity.
 */
public class UnityPlayerNativeActivity extends Activity {
}
