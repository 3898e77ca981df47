/*
 * Runs the whole app on a fixed 360 by 640 dp xhdpi screen. The launcher activity is built first,
 * then each activity the last one started is opened in turn, until one starts nothing. The final
 * screen's view tree is then walked for visible texts and drawn into a bitmap, which NATIVE
 * graphics mode renders with real pixels.
 */
package com.zendaro.lichviet.lichvannien;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the app from its launcher activity as Android does, follows
 * the activities it opens, optionally opens -Dstart.activity=CLASS, prints the texts on the
 * screen and writes a PNG of it to -Dstart.png (target/start.png by default).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        // getNextStartedActivity removes the intent it returns, so each started activity is opened
        // once, and activity ends as the last one opened.
        while (intent != null) {
            activity = open(intent);
            intent = shadowOf(activity).getNextStartedActivity();
        }
        String other = System.getProperty("start.activity");
        if (other != null && !other.isEmpty()) {
            // The extra activity is opened from the last screen of the chain, after the chain has
            // settled.
            activity = open(new Intent(activity, Class.forName(other)));
        }
        View screen = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size. At xhdpi's factor of 2, a full-screen
        // window is 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        String png = System.getProperty("start.png", "target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work the new activity posted to the main looper, such as starting the next
        // activity, before its started intents are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void printTexts(View view) {
        // Returning on INVISIBLE or GONE skips the whole subtree, so texts on hidden pages are not
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields are TextViews too; empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
