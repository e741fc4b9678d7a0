/*
 * Starts the backend server on the requested port and writes the two host settings the app reads.
 * It then builds whatever activity the manifest's launch intent names and idles the main looper
 * until the first screen's progress dialog has closed, or for five seconds at most. Afterwards it
 * prints the text of each visible, non-empty TextView in tree order and, on x86-64, draws the
 * decor view to a PNG. NATIVE is read both by Runner's static block, which sets the graphics mode,
 * and by start.
 */
package com.zalrotix.itmaintainpro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalrotix.itmaintainpro.utils.SharedPreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.BackendServer;

/**
 * The start command, not a test (its name matches no Surefire pattern): mvn -B test -Dtest=StartApp
 * [-Dbackend.port=8080]. Starts the backend stand-in and the app under Robolectric from the manifest (ITApplication,
 * then the launcher activity), with the host settings pointed at the stand-in; prints what the first screen shows
 * and, where native graphics runs (x86-64), saves a screenshot.
 */
@RunWith(StartApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Different JVMs report x86-64 as either amd64 or x86_64; matches requires the whole string to
     * equal one of the two.
     */
    static final boolean NATIVE = System.getProperty("os.arch").matches("amd64|x86_64");

    public static class Runner extends RobolectricTestRunner {
        static {
            // Runs when the runner class is loaded, so the property is set before this runner
            // builds any sandbox.
            if (NATIVE) System.setProperty("robolectric.graphicsMode", "NATIVE");
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        // Uses port 0 when backend.port is unset; baseUrl gives the address actually in use.
        BackendServer server = BackendServer.start(Integer.getInteger("backend.port", 0));
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.put("areaServicePath", server.baseUrl() + "/");
        SharedPreferencesUtil.put("checkVersionUrl", server.baseUrl() + "/bods.svc/CheckAppVersion");
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the launch intent, so the first screen follows the
        // manifest and not a fixed class.
        Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // the first screen's data arrive from the stand-in while its progress dialog shows
        long deadline = System.currentTimeMillis() + 5000;
        // The do-while idles at least once, because before the first pass no dialog exists and
        // loading() treats that as still loading.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (loading() && System.currentTimeMillis() < deadline);
        System.out.println("backend stand-in: " + server.baseUrl() + "\napplication: " + app.getClass().getName()
                + "\nfirst screen: " + a.getClass().getName());
        print(a.getWindow().getDecorView(), "  ");
        if (NATIVE) {
            View root = a.getWindow().getDecorView();
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File file = new File(System.getProperty("screenshots.dir", "target/screenshots"), "first_screen.png");
            // Creates target/screenshots, or the folder named by screenshots.dir, if it is
            // missing.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + file.getAbsolutePath());
        } else {
            System.out.println("screenshot: skipped (no native graphics on " + System.getProperty("os.arch") + ")");
        }
        server.stop();
    }

    private static boolean loading() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Having no dialog yet counts as loading, so the loop waits for the progress dialog to
        // appear and then close; if none ever shows, it waits the full five seconds.
        return d == null || d.isShowing();
    }

    private static void print(View v, String indent) {
        // A hidden view is skipped together with its children; isShown is also false when any
        // ancestor is hidden.
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            // The indent is passed on unchanged, so the output is a flat, depth-first list.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
        }
    }
}
