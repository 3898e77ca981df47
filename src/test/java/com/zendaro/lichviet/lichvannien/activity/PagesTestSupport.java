/*
 * Starts the Tử vi, Phong tục, Cung hoàng đạo and Xem sao screens and drives them as a user would.
 * start builds a screen and drains the main looper. choose sets the sex and year spinners, then
 * drains the looper again so their listeners run. loadedPage turns the WebView's last asset URL
 * back into an asset path and reads that file as UTF-8, so tests can check what the page says.
 */
package com.zendaro.lichviet.lichvannien.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Spinner;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** What the tests of the Tử vi, Phong tục, Cung hoàng đạo and Xem sao screens share. */
final class PagesTestSupport {
    /**
     * loadedPage strips this prefix from the loaded URL to get the path under the app's assets.
     */
    private static final String ASSET_URL = "file:///android_asset/";

    private PagesTestSupport() {
    }

    /** Starts a screen as DiscoveryFragment does (no extras). */
    static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Draining the looper runs the work the screen posted while starting, such as its first
        // page load, before the test reads any view.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Chooses the sex and the year as the user would, and lets the spinners report it. */
    static void choose(Activity activity, int sexId, int sex, int yearId, int year) {
        ((Spinner) activity.findViewById(sexId)).setSelection(sex);
        ((Spinner) activity.findViewById(yearId)).setSelection(year - 1900);
        // The spinners' selection listeners run only once the main looper has been drained, and
        // the screen reacts to the choice through them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the asset page the WebView last loaded; fails when there is no such asset. */
    static String loadedPage(Activity activity, WebView view) throws IOException {
        String url = shadowOf(view).getLastLoadedUrl();
        if (url == null || !url.startsWith(ASSET_URL)) {
            throw new AssertionError("not an asset page: " + url);
        }
        // Opening a path that has no asset throws, so a URL that points at no asset fails the
        // test.
        try (InputStream in = activity.getAssets().open(url.substring(ASSET_URL.length()))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
