// Stand-in for the Android host that starts the app: a Robolectric run that starts the app-link
// server stand-in, launches the app's launcher activity as Android would and walks the screens it
// opens, printing each screen's activity and texts and saving a PNG of it under target/screens.
// Run by the README's start command; the name does not end in Test, so `mvn -B test` leaves it out.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import best.app.tool.filemanager.R;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import server.AppLinkServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppHost {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HttpServer server = AppLinkServer.start(Uri.parse(app.getString(R.string.app_link_base_url)).getPort());
        // The sticky broadcast that the system hands to every receiver registered for it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> screen = launch(null, intent);
        for (int i = 1; screen != null; i++) {
            Activity activity = screen.get();
            Intent next = runClock(activity);
            show(activity, i);
            // A screen that opens nothing by itself goes on through its start control, pressed as a user would.
            if (next == null && activity.findViewById(R.id.btn_start) != null) {
                activity.findViewById(R.id.btn_start).performClick();
                next = shadowOf(activity).getNextStartedActivity();
            }
            screen = next == null ? null : launch(screen, next);
        }
        server.stop(0);
    }

    /** Starts the activity an intent names; the one before it pauses, stops, and is destroyed if it finished. */
    private static ActivityController<? extends Activity> launch(ActivityController<? extends Activity> before,
            Intent intent) throws Exception {
        if (before != null) before.pause();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (before != null) before.stop();
        if (before != null && before.get().isFinishing()) before.destroy();
        return controller;
    }

    /** Runs the clock for up to 6 s while the network threads answer; returns the activity the screen starts, if any. */
    private static Intent runClock(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    /** Prints the activity's name and visible texts and saves it as a 1080x1920 PNG. */
    private static void show(Activity activity, int index) throws Exception {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", index + "-" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file);
    }

    private static void printTexts(View view) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
