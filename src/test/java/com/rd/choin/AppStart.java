/*
 * Under native graphics, starts WelcomeActivity, advances the main looper's clock so its delayed
 * hand-off to MainActivity runs, and builds MainActivity from the intent it started. It then taps
 * the Me tab. Each step is rendered through save() into a fixed-size bitmap that is written as a
 * PNG. The only assertion is implicit: the test fails if no activity was started within the two
 * simulated seconds.
 */
package com.rd.choin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * Starts the app under Robolectric as a device would: MyApplication, then the manifest's launcher (WelcomeActivity),
 * which runs into MainActivity; each screen it shows is saved as a PNG under target/screens/.
 * Run: mvn test -Dtest=AppStart (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        save(welcome, "welcome");
        // Advances simulated time by 2 s so a delayed start of MainActivity is run. If the welcome
        // delay were longer, next would be null and the build below would fail.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // One more simulated second lets MainActivity's posted and delayed work settle before the
        // screenshot.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(main, "main_home");
        main.findViewById(R.id.main_tab_me_p).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(main, "main_me");
    }

    static void save(Activity activity, String name) throws Exception {
        // The decor view is measured and laid out at exactly 720x1280 pixels, because an
        // unmeasured view would draw nothing into the bitmap.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // mkdirs does nothing if the folder exists, and a file with the same name is overwritten
        // on each run.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
