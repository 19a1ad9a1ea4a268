/*
 * Starts whichever activity the manifest declares as the launcher and lets the main looper run for
 * about a second. It then draws the window's decor view into a bitmap and writes that bitmap out
 * as a PNG. printText walks the view tree depth-first and prints the text of each visible,
 * non-empty TextView. The run therefore produces a picture and a text dump of the first screen.
 */
package com.bravavio.mile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start: launches the app from its manifest's launcher under Robolectric (the
 * stand-in servers run beside it), saves a PNG of the screen and prints its visible text.
 * Run with `mvn test -Dtest=AppLauncher`; -Dscreen=FILE sets the PNG (default target/screen.png).
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is looked up from the launch intent's component, so if the launcher activity
        // changes, nothing here needs to change.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Fifty rounds of idling, each followed by a 20 ms sleep, give roughly one second for work
        // posted from other threads to reach the main looper before the capture.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // NATIVE graphics mode makes draw produce real pixels. The decor view must already be laid
        // out, because a width or height of zero makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(System.getProperty("screen", "target/screen.png"));
        // The absolute form always has a parent directory, while a bare name such as screen.png
        // would have a null relative parent.
        file.getAbsoluteFile().getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen of " + launcher.getName() + " saved to " + file.getAbsolutePath());
        printText(root);
    }

    private static void printText(View view) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops at that view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
