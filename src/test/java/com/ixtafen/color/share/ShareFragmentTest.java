package com.ixtafen.color.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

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

import java.io.File;
import java.util.Map;

import app.share.SharePresenter;
import io.realm.Realm;
import localserver.Backend;
import start.ActivitiesOpenBTest;

/** Issue 7: the share screen on a finished work: saving to the album and publishing to the feed. */
@RunWith(RobolectricTestRunner.class)
public class ShareFragmentTest {
    private Pattern work;

    @Before
    public void finishWork() throws Exception {
        start.ProgramStart.startProviders();
        work = ActivitiesOpenBTest.finishedWork();
    }

    private ShareFragment open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("extra_key", work);
        ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        return (ShareFragment) activity.getFragmentManager().findFragmentById(R.id.container);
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

    private static Bitmap saveToAlbum(ShareFragment share) {
        share.getView().findViewById(R.id.save2Album).performClick();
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

    /** A published work lands in the feed's store under its author and shows on the author's page and in Discover. */
    @Test
    public void publishedWorkReachesTheFeed() {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("painter1");
        session.setName("Pa");
        session.setAuthLogin(true);
        ShareFragment share = open();
        share.publish.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        share.prompt.setText("My house");
        share.publish.performClick();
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
}
