// Stand-in for the GSYVideoPlayer library (not served by Maven Central): only the members this app calls.
package com.shuyu.gsyvideoplayer.player;

import android.util.Log;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> managerClass) {
        playManager = managerClass;
    }

    /** A new manager of the chosen class, or null when none was chosen. */
    public static IPlayerManager getPlayManager() {
        if (playManager == null) {
            return null;
        }
        try {
            return playManager.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w("PlayerFactory", "cannot create " + playManager, e);
            return null;
        }
    }
}
