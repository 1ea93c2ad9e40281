/*
 * Boots the app inside Robolectric the way the launcher would, then saves its first screen as a
 * PNG. start points the app at a new StandInServer and resolves the launcher activity from the
 * package manager's launch intent. It then sets that activity up and lets the main looper run.
 * Finally it draws the window's decor view into a bitmap, overlaying a dialog if one is showing.
 */
package com.service.cmsh;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StandInServer;

/**
 * The start, not a test: the stand-in server with its data (-Dcmsh.data=file, else the seed) and
 * the app launched as a phone launches it (the manifest's launcher); what the first screen shows
 * is written to target/start.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Passes null when cmsh.data is unset. TestSupport.server also sets the cmsh.server
        // property, so the app's requests go to this server.
        StandInServer server = TestSupport.server(System.getProperty("cmsh.data"));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the activity class; loading it by name avoids hard-coding which
        // screen comes first.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition is true at once, so this idles the main looper for a single pass,
        // delivering whatever is already queued.
        TestSupport.waitFor(() -> true);

        View root = first.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog has its own window, outside the activity's view tree, so it must be drawn
        // separately.
        if (dialog != null && dialog.isShowing()) {
            View view = dialog.getWindow().getDecorView();
            // Dims the screen with black at alpha 0x80 of 0xFF, then centres the dialog. For
            // example, a 480-wide root and a 400-wide dialog shift it right by 40.
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((root.getWidth() - view.getWidth()) / 2f, (root.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
        }
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getSimpleName() + " against " + server.url() + "; first screen: " + png.getAbsolutePath());
    }
}
