// Stand-in for the Unity engine's player, which is not rebuilt here: it only records the
// activity that hosts it, as the engine's player does.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }
}
