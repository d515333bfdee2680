// Stand-in for the Genius-Android kit-handler library (not served by Maven Central): only the members this app calls.
package net.qiujuer.genius.kit.handler;

import android.os.Handler;
import android.os.Looper;

import net.qiujuer.genius.kit.handler.runable.Action;

/**
 * Runs actions on the main thread without waiting for them.
 */
public final class Run {

    private Run() {
    }

    /**
     * Runs the action at once when called on the main thread, otherwise posts it to the main looper.
     */
    public static void onUiAsync(final Action action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.call();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    action.call();
                }
            });
        }
    }
}
