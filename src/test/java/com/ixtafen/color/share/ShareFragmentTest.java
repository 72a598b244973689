package com.ixtafen.color.share;

import static com.ixtafen.color.CommentActivityTest.press;
import static com.ixtafen.color.create.EditActivityTest.onScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.CommentActivityTest;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.data.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.share.SharePresenter;
import io.realm.Realm;
import localserver.Backend;
import start.ActivitiesOpenBTest;

/** The share screen on a finished work: saving to the album, publishing to the feed, sharing to other apps and the works menu. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {
    private Pattern work;

    @Before
    public void finishWork() throws Exception {
        // As Android does when it starts the app: the JVM's temp dir is the app's cache dir (read once a JVM,
        // so the first test's cache dir serves the class, as FileProvider keeps the paths it read first).
        System.setProperty("java.io.tmpdir", RuntimeEnvironment.getApplication().getCacheDir().getPath());
        start.ProgramStart.startProviders();
        work = ActivitiesOpenBTest.finishedWork();
    }

    private ShareFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("extra_key", work);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().visible().get();
        ShareFragment share = (ShareFragment) activity.getFragmentManager().findFragmentById(R.id.container);
        // The toolbar's Done leaves the effects for the share buttons.
        share.toolbar.getMenu().performIdentifierAction(R.id.done, 0);
        ShadowLooper.idleMainLooper();
        return share;
    }

    /** A free user's picture carries the watermark; a work whose watermark was unlocked (reward) does not. */
    @Test
    public void exportCarriesTheWatermarkUnlessUnlocked() throws Exception {
        Bitmap free = saveToAlbum(open());
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        work.setUnlockBrushes("watermark");
        realm.commitTransaction();
        Bitmap unlocked = saveToAlbum(open());

        // The watermark sits in the lower right quarter; the rest of the picture is the same.
        int w = free.getWidth(), h = free.getHeight();
        assertEquals(unlocked.getPixel(w / 10, h / 10), free.getPixel(w / 10, h / 10));
        int mark = w / 4;
        int differing = 0;
        for (int x = w - mark * 6 / 5; x < w - mark / 5; x += 2) {
            for (int y = h / 2; y < h; y += 2) {
                if (free.getPixel(x, y) != unlocked.getPixel(x, y)) differing++;
            }
        }
        assertNotEquals(0, differing);
    }

    /** Save, pressed within a phone's screen, writes the album copy. */
    public static Bitmap saveToAlbum(ShareFragment share) {
        View save = share.getView().findViewById(R.id.save2Album);
        press(onScreen(save));
        SharePresenter presenter = (SharePresenter) share.presenter;
        CommentActivityTest.waitFor(() -> !presenter.sharing);
        File album = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "color");
        File newest = null;
        for (File f : album.listFiles()) {
            if (newest == null || f.lastModified() >= newest.lastModified()) newest = f;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(newest.getPath());
        newest.delete();
        return bitmap;
    }

    /** A work without a snapshot is saved with its lines filling the export's width, not in its top-left quarter. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportWithoutSnapshotHoldsTheLinesAtFullSize() {
        Bitmap saved = saveToAlbum(open());
        int scale = saved.getWidth() / 512;  // sample-house is 512 px square
        assertTrue(scale > 1);
        assertEquals(0xff000000, saved.getPixel(112 * scale, 300 * scale));  // the house's left wall
    }

    /** The preview shows the painted colours under the picture's lines, as the exported file does. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void previewShowsTheColoursUnderTheLines() {
        ShareFragment share = open();
        // The window shown to the user, as the system reports it (the host's window starts hidden).
        share.getActivity().getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        CommentActivityTest.waitFor(() -> share.colorImageView.getHierarchy().hasImage());
        // The preview at the picture's own size (sample-house is 512 px square), as the screen draws it.
        share.zoomLayout.measure(View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(512, View.MeasureSpec.EXACTLY));
        share.zoomLayout.layout(0, 0, 512, 512);
        Bitmap preview = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        share.zoomLayout.draw(new Canvas(preview));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);  // the painting's fade-in, begun by that first draw
        share.zoomLayout.draw(new Canvas(preview));
        assertEquals(0xffe53935, preview.getPixel(256, 200));  // inside the roof: the painted red
        assertEquals(0xff000000, preview.getPixel(112, 300));  // the house's left wall: its line
    }

    /** A published work lands in the feed's store under its author and shows on the author's page and in Discover. */
    @Test
    public void publishedWorkReachesTheFeed() {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("painter1");
        session.setName("Pa");
        session.setAuthLogin(true);
        ShareFragment share = open();
        press(share.publish);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        share.prompt.setText("My house");
        press(share.publish);
        CommentActivityTest.waitFor(() -> !((SharePresenter) share.presenter).publishing);

        Map<String, Object> post = null;
        for (Map<String, Object> p : Backend.documents("posts").values()) {
            if ("painter1".equals(p.get("userUid"))) post = p;
        }
        assertEquals("sample-house", post.get("patternName"));
        assertEquals("My house", post.get("description"));

        // The author's page lists it.
        com.ixtafen.color.inspiration.PersonalPageActivity page = Robolectric.buildActivity(com.ixtafen.color.inspiration.PersonalPageActivity.class,
                new Intent().putExtra(Intent.EXTRA_UID, "painter1")).setup().get();
        CommentActivityTest.waitFor(() -> page.workAdapter.getItemCount() == 1);

        // The Discover page of the inspiration tab shows it.
        com.ixtafen.color.MainActivity main = Robolectric.buildActivity(com.ixtafen.color.MainActivity.class,
                new Intent().putExtra("EXTRA_TAB", 3)).setup().get();
        com.ixtafen.color.inspiration.InspirationFragment inspiration = (com.ixtafen.color.inspiration.InspirationFragment)
                main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        CommentActivityTest.waitFor(() -> inspiration.discoverAdapter != null && inspiration.discoverAdapter.discoverItems.stream()
                .anyMatch(item -> "painter1".equals(((app.model.SharedPattern) item).userUid)));
    }

    /** The picture handed to other apps is read back through the address the share gives them; Share lies within a phone's screen and opens the chooser. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedPictureIsReadBackThroughItsAddress() throws Exception {
        // The system's chooser, which takes the share.
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chooser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chooser, new IntentFilter(Intent.ACTION_CHOOSER));
        ShareFragment share = open();
        View shareButton = share.getView().findViewById(R.id.share);
        press(onScreen(shareButton));
        CommentActivityTest.waitFor(() -> shadowOf(share.getActivity()).peekNextStartedActivity() != null);
        Intent started = shadowOf(share.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            byte[] exported = java.nio.file.Files.readAllBytes(((SharePresenter) share.presenter).exportFile.toPath());
            assertNotEquals(0, exported.length);
            assertArrayEquals(exported, in.readAllBytes());
        }
    }

    /** The menu of a work in My works shows only what its code offers: no "new" and no "save". */
    @Test
    public void worksMenuShowsOnlyTheOfferedButtons() throws Exception {
        File snapshot = new File(RuntimeEnvironment.getApplication().getFilesDir(), "snapshot.png");
        try (FileOutputStream out = new FileOutputStream(snapshot)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Realm.getDefaultInstance().executeTransaction(r -> work.setSnapshotPath(snapshot.getPath()));
        com.ixtafen.color.MainActivity main = Robolectric.buildActivity(com.ixtafen.color.MainActivity.class,
                new Intent().putExtra("EXTRA_TAB", 4)).setup().get();
        com.ixtafen.color.my.MyFragment my = (com.ixtafen.color.my.MyFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        CommentActivityTest.waitFor(() -> my.worksAdapter.getItemCount() == 1);
        androidx.viewpager.widget.ViewPager pages = my.getView().findViewById(R.id.viewPager);
        RecyclerView works = pages.getChildAt(0).findViewById(R.id.recyclerView);
        works.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        works.layout(0, 0, 1080, 1920);
        View menu = works.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu);
        press(menu);

        assertEquals(View.VISIBLE, main.findViewById(R.id.deleteButton).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shareButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.newButton).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.saveButton).getVisibility());
    }
}
