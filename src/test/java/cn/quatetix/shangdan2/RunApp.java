/*
 * Launches the app's first screen under Robolectric and saves a picture of it. The backend is
 * started first so the app's server address points at it. The launcher activity is then found
 * through the package manager and built through setup, and the main looper is given one second.
 * Finally its decor view is drawn into a bitmap and written as a PNG.
 */
package cn.quatetix.shangdan2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app in its host: the backend stand-in runs, Robolectric makes SDApp and the launcher
 * activity named in the manifest, and the first screen is drawn to target/start.png.
 * Run: mvn -B test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    @Test
    @SuppressWarnings("unchecked")
    public void firstScreen() throws Exception {
        // Runs before the activity is built, so shangdan.server is already set when the app makes
        // its first requests.
        AppTestSupport.startBackend();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class name comes from the launch intent, so the test follows whichever activity the
        // manifest declares as launcher.
        Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
        Activity first = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs main-looper tasks due within one second of simulated time before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View screen = first.getWindow().getDecorView();
        // Native graphics mode and the fixed w360dp-h640dp-xhdpi qualifiers give the decor view a
        // real size to draw into.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(png));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("first screen (" + launcher.getSimpleName() + ") drawn to target/start.png");
    }
}
