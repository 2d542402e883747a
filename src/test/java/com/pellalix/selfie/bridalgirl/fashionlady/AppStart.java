/*
 * Starts the app the way the launcher does. It reads the launch activity from the package manager
 * rather than naming it, so the test follows the manifest. It then renders the decor view into a
 * bitmap with native graphics and writes that bitmap as a PNG.
 */
package com.pellalix.selfie.bridalgirl.fashionlady;

import android.app.Activity;
import android.content.Context;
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

import java.io.FileOutputStream;

import host.MediaStoreProvider;

/**
 * The app's start under Robolectric, its host here: BaseApplication and the manifest's launcher
 * activity as Android starts them, with the media-store stand-in registered. It saves the screen
 * to target/screen.png for a person to look at, and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        // Registered under the media authority before any activity starts, so media-store calls
        // made during start reach MediaStoreProvider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        // setup has taken the activity through to visible, and the decor view's size then sets the
        // bitmap's size; ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a target folder must exist there or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
