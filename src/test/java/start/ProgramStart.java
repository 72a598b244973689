package start;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.view.TextureView;
import android.graphics.SurfaceTexture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the program under Robolectric, its host here: the Application from the manifest, then the
 * launcher activity, following every activity it starts until none is started any more. A second
 * run starts as a returning user. With -Dscreen=<activity class> the screen is opened from the
 * screen reached last, the same way. Each screen reached is written to target/start/ as a PNG of
 * what it shows and a text file of its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class ProgramStart {

    private static final File OUT = new File("target/start");
    private static final List<org.robolectric.android.controller.ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    @Test
    public void startFromTheLauncher() throws Exception {
        OUT.mkdirs();
        startProviders();
        // The host's media player plays any video or sound as three seconds of nothing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Activity first = follow(launcherIntent(), "first-run");
        // The user leaves the app: the screens of the first run close before it is started again.
        for (org.robolectric.android.controller.ActivityController<? extends Activity> open : OPEN) {
            open.pause().stop().destroy();
        }
        OPEN.clear();
        Activity again = follow(launcherIntent(), "returning");
        assertNotNull(first);
        assertNotNull(again);
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            Intent open = new Intent(again, Class.forName(screen));
            again.startActivity(open);
            follow(org.robolectric.Shadows.shadowOf(again).getNextStartedActivity(), "screen");
        }
    }

    private static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name;
        return intent.setClassName(RuntimeEnvironment.getApplication(), name);
    }

    /** Runs the activity the intent names and each one it starts in turn; returns the last. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Intent intent, String run) throws Exception {
        Activity last = null;
        for (int step = 0; intent != null && step < 6; step++) {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controller.windowFocusChanged(true);
            Activity activity = controller.get();
            prepareVideos(activity.getWindow().getDecorView());
            // Eight seconds of real time: the app's own worker threads and timers run meanwhile
            // (the home banner turns to the catalogue's event picture after six).
            for (int i = 0; i < 40; i++) {
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                Thread.sleep(200);
            }
            last = activity;
            write(activity, run + "-" + step + "-" + type.getSimpleName());
            intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            // A screen that starts nothing by itself (the onboarding survey) is passed as a user
            // passes it: its skip control, or else its button, is pressed until it starts the next.
            for (int press = 0; intent == null && press < 12 && press(activity, "skip", "button"); press++) {
                ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
                intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
            }
            // As the system does, a screen that finished itself after starting another is destroyed.
            if (intent != null && activity.isFinishing()) {
                controller.pause().stop().destroy();
            } else {
                OPEN.add(controller);
            }
        }
        return last;
    }

    /** Presses the first shown, enabled and handled view among the named ids; false if none. */
    private static boolean press(Activity activity, String... ids) {
        for (String id : ids) {
            View view = activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
            if (view != null && view.isShown() && view.isEnabled() && view.hasOnClickListeners()) {
                return view.performClick();
            }
        }
        return false;
    }

    /** The host's part: the content providers of the manifest start, as the system starts them. */
    public static void startProviders() throws Exception {
        // The host has no Android native libraries: Fresco transcodes images in Java.
        com.facebook.imagepipeline.core.NativeCodeSetup.setUseNativeCode(false);
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        if (info.providers != null) {
            for (android.content.pm.ProviderInfo provider : info.providers) {
                // With the manifest's whole entry (FileProvider reads its grant flag and paths from it).
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(android.content.ContentProvider.class)).create(provider);
            }
        }
    }

    /** The host's part: each texture view gets its surface, as the display would give it. */
    private static void prepareVideos(View view) {
        if (view instanceof TextureView && ((TextureView) view).getSurfaceTextureListener() != null) {
            ((TextureView) view).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 822, 1782);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                prepareVideos(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void write(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 822;
        int height = root.getHeight() > 0 ? root.getHeight() : 1782;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(OUT, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        try (PrintWriter out = new PrintWriter(new File(OUT, name + ".txt"), "UTF-8")) {
            texts.forEach(out::println);
        }
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
