package com.privetix.kaoyan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.privetix.kaoyan.ui.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=StartApp): the stand-in server first, then the
 * Application (KaoYanApp, from the manifest) and the launcher activity, as Android would start
 * them. Prints the texts of the visible views and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @BeforeClass
    public static void server() {
        Screen.server();
    }

    @Test
    public void start() throws Exception {
        Screen.runStartedServices();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            Screen.waitUntil(() -> true);
            Thread.sleep(50);
        }
        int w = 1080, h = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        print(decor);
        for (String toast : Screen.toasts()) {
            System.out.println("  (toast) " + toast);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen saved to target/start.png");
    }

    /** Prints the texts of the TextViews that are shown and lie on the screen (not on pages swiped away). */
    private static void print(View v) {
        if (!v.isShown() || !v.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (v instanceof android.widget.TextView) {
            String t = ((android.widget.TextView) v).getText().toString().trim();
            if (!t.isEmpty()) {
                System.out.println("  " + t);
            }
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                print(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
    }
}
