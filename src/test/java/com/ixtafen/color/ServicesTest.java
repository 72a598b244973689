/*
 * Exercises three background services under Robolectric with native graphics: the messaging
 * service's new-token callback, the sync service's upload, download and delete of saved works, and
 * the live wallpaper engine. Remote state is read back through Backend.get and Backend.getObject,
 * under paths such as users/<uid>/works and user_work/<uid>/<work uid>.png, and polled with
 * CommentActivityTest.waitFor. Works are Realm Pattern records. savedWork writes a solid-colour
 * PNG and stores a record that points at it, and the wallpaper tests render that record and
 * compare pixels.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;

import com.android.internal.view.BaseSurfaceHolder;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.inapp.incolor.R;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.color.ColorScreenTest;
import com.ixtafen.color.color.TintView;
import com.ixtafen.color.data.Pattern;

import org.apache.commons.io.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import app.util.PatternImages;
import io.realm.Realm;
import localserver.Backend;

/** The services: messaging token, work sync, live wallpaper. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void newTokenIsUploadedForTheSignedInUser() {
        UserSession session = UserSession.getInstance(app);
        // The session is marked signed in before the service gets the token, so the token goes
        // under this user's uid.
        session.setAuthLogin(true);
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        // The saved fcmToken preference shows the callback has finished; only then is the backend
        // path read.
        CommentActivityTest.waitFor(() -> "token-1".equals(session.prefs.getString("fcmToken", "")));
        assertEquals("token-1", Backend.get("users/" + session.getUid() + "/fcmToken"));
    }

    @Test
    public void syncUploadsASavedWorkThenDownloadsAndDeletesIt() throws Exception {
        // Sync runs on Wi-Fi only unless the user allows mobile data.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        // getResult is read straight away, so the sign-in task has to be complete when this line
        // runs.
        String user = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("sync-user", null)).getResult().getUser().getUid();
        // Saving queues the upload (the host hands the screen's request to the service); it runs
        // once the app goes to the background. Two works saved one after the other.
        save(ColorScreenTest.open());
        // The second save uses the flower pattern, and its controller is kept so the screen can be
        // paused and stopped below.
        ActivityController<ColorActivity> screen = save(ColorScreenTest.show(Realm.getDefaultInstance().where(Pattern.class).equalTo("name", "sample-flower").findFirst()));
        ServiceController<SyncService> sync = Robolectric.buildService(SyncService.class).create();
        // Each save queued one service start; the two queued intents are replayed in order, with
        // start ids 1 and 2.
        sync.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 1);
        sync.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        screen.pause().stop();
        // copyFromRealm gives a detached copy, so the house work's uid and paint path stay
        // readable after its record is deleted below.
        Pattern work = Realm.getDefaultInstance().copyFromRealm(Realm.getDefaultInstance().where(Pattern.class).equalTo("name", "sample-house").findFirst());
        String flower = Realm.getDefaultInstance().where(Pattern.class).equalTo("name", "sample-flower").findFirst().getUid();
        // The stored paint for a work lives at user_work/<user uid>/<work uid>.png.
        String object = "user_work/" + user + "/" + work.getUid() + ".png";
        // Waits on the flower uid, then checks that the house uid is also in the list and that the
        // stored bytes equal the local paint file.
        CommentActivityTest.waitFor(() -> String.valueOf(Backend.get("users/" + user + "/works")).contains(flower));
        assertTrue(Backend.get("users/" + user + "/works").toString().contains(work.getUid()));
        assertArrayEquals(FileUtils.readFileToByteArray(new File(work.getPaintPath())), Backend.getObject(object));

        // On a device without the works, download restores them from the stored copies.
        String[] uids = {work.getUid(), flower};
        Realm realm = Realm.getDefaultInstance();
        // Both records are removed in one transaction, leaving Realm as a device that never had
        // these works.
        realm.executeTransaction(r -> r.where(Pattern.class).in("uid", uids).findAll().deleteAllFromRealm());
        // The download is started directly with start id 3; no queued intent is used.
        sync.withIntent(new android.content.Intent(app, SyncService.class).setAction("ACTION_DOWNLOAD")).startCommand(0, 3);
        ShadowLooper.idleMainLooper();
        // A throwaway Activity is taken through setup, pause and stop, so the app goes through the
        // same background step that let the uploads run.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        // Done once both uids are back in Realm; the restored paint must match the stored object
        // byte for byte.
        CommentActivityTest.waitFor(() -> Realm.getDefaultInstance().where(Pattern.class).in("uid", uids).count() == 2);
        Pattern restored = Realm.getDefaultInstance().where(Pattern.class).equalTo("uid", work.getUid()).findFirst();
        assertArrayEquals(Backend.getObject(object), FileUtils.readFileToByteArray(new File(restored.getPaintPath())));

        // Delete removes the stored copy and the work from the user's record.
        SyncService.requestDelete(app, work);
        // requestDelete queues a start, which is replayed here with start id 4.
        sync.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 4);
        CommentActivityTest.waitFor(() -> Backend.getObject(object) == null);
        CommentActivityTest.waitFor(() -> !Backend.get("users/" + user + "/works").toString().contains(work.getUid()));
        // Signing out leaves no Firebase user behind for later tests.
        FirebaseAuth.getInstance().signOut();
    }

    /** Paints the screen's picture once, presses Save and, once saved, Back. */
    private static ActivityController<ColorActivity> save(ActivityController<ColorActivity> screen) {
        Color2Fragment fragment = (Color2Fragment) screen.get().getFragmentManager().findFragmentById(R.id.container);
        TintView board = fragment.getView().findViewById(R.id.tintView);
        // Touches a tenth of the way into the index bitmap on each axis, for example at (40, 30)
        // for a 400 by 300 bitmap.
        ColorScreenTest.touch(board, new int[]{board.indexBitmap.getWidth() / 10, board.indexBitmap.getHeight() / 10});
        CommentActivityTest.press(fragment.getView().findViewById(R.id.save));
        // Back is pressed only after the saving flag clears, so the save is not cut short.
        CommentActivityTest.waitFor(() -> !fragment.saving);
        CommentActivityTest.press(fragment.getView().findViewById(R.id.back));
        return screen;
    }

    @Test
    public void wallpaperEngineDrawsTheChosenWork() throws Exception {
        // The work is 40 by 40 solid blue, with uid w2 because the prefix "paint-" is stripped
        // from the name.
        PatternImages.renderWallpaper(app, savedWork("paint-w2", Color.BLUE));

        WallpaperService.Engine engine = Robolectric.buildService(MyWallpaperService.class).create().get().onCreateEngine();
        // What the system does when it attaches the engine: a surface to draw on (here a bitmap).
        Bitmap screen = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        ((BaseSurfaceHolder) engine.getSurfaceHolder()).mSurface = new Surface() {
            @Override public Canvas lockCanvas(Rect dirty) { return new Canvas(screen); }
            @Override public void unlockCanvasAndPost(Canvas canvas) { }
        };
        // mDrawingAllowed is private, so it is set through reflection to let the engine draw.
        Field drawing = WallpaperService.Engine.class.getDeclaredField("mDrawingAllowed");
        drawing.setAccessible(true);
        drawing.setBoolean(engine, true);

        engine.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper();
        int rendered = android.graphics.BitmapFactory.decodeFile(MyWallpaperService.getWallpaperFile(app).getPath()).getPixel(10, 10);
        // The engine's pixel at (10, 10) must equal the rendered file's pixel there and be clearly
        // blue: blue above 200, red below 50.
        assertEquals(rendered, screen.getPixel(10, 10));
        assertTrue(Color.blue(rendered) > 200 && Color.red(rendered) < 50);
    }

    @Test
    public void wallpaperIsWrittenWhenTheLineArtCannotBeLoaded() throws Exception {
        Pattern work = savedWork("w3", Color.BLUE);
        // The art points at a file that is never written, so the line art cannot be loaded.
        work.setArtUri(android.net.Uri.fromFile(new File(app.getFilesDir(), "missing-art.png")).toString());
        File wallpaper = MyWallpaperService.getWallpaperFile(app);
        wallpaper.delete();
        PatternImages.renderWallpaper(app, work);
        // delete returns true only if the file exists, so this proves renderWallpaper wrote it
        // even without the art; deleting it also sets up the next check.
        assertTrue(wallpaper.delete());
        com.ixtafen.color.util.BitmapUtils.updateWallpaper(app, work);
        assertTrue(wallpaper.exists());
    }

    /** A stored work whose paint (and art) is one solid colour. */
    private Pattern savedWork(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File paint = new File(app.getFilesDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(paint)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Pattern pattern = new Pattern();
        // "paint-w2" becomes uid "w2", while "w3" has no prefix and stays as it is.
        pattern.setUid(name.replace("paint-", ""));
        pattern.setName(name);
        pattern.setPaintPath(paint.getAbsolutePath());
        pattern.setSnapshotPath(new File(app.getFilesDir(), name + "-snap.png").getAbsolutePath());
        // The art URI points at the paint file itself, so paint and art are the same solid colour;
        // the snapshot path is set but nothing is written there.
        pattern.setArtUri(android.net.Uri.fromFile(paint).toString());
        pattern.setUpdatedAt(System.currentTimeMillis());
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealm(pattern));
        return pattern;
    }
}
