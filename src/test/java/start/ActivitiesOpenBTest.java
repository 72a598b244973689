/*
 * Opens activities under Robolectric after ProgramStart.startProviders has started the manifest's
 * content providers. The share screen gets a Pattern from finishedWork, which empties the store of
 * books and patterns, makes the remote catalogue source fetch again, and saves a painted PNG as
 * the work's paint path. The scan screen is taken to stopped and then has its preview surface
 * destroyed. eachActivityOpens builds every listed activity from a table of class names and extra
 * pairs and gathers all failures into one list. It removes the records stored during the run, and
 * only then asserts that the list is empty.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.ixtafen.color.data.Book;
import com.ixtafen.colorbynumber.Theme;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Each activity of the manifest from M to Z (but the main, splash and survey screens) opens, with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesOpenBTest {

    /** The share screen opens on a finished work: a catalogue picture (its addresses as the catalogue stored them) with its painting saved. */
    @Test
    public void shareScreenOpensOnAFinishedWork() throws Exception {
        ProgramStart.startProviders();
        com.ixtafen.color.data.Pattern work = finishedWork();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.ixtafen.color.share.ShareActivity.class).putExtra("extra_key", work);
        Activity share = Robolectric.buildActivity(com.ixtafen.color.share.ShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A false isFinishing means the screen did not close itself on the extras it was given.
        assertEquals(false, share.isFinishing());
    }

    /** Leaving the scan screen: onStop releases the camera, then the system destroys the preview's surface. */
    @Test
    public void scanScreenStopsWithoutItsCamera() throws Exception {
        ProgramStart.startProviders();
        Activity scan = Robolectric.buildActivity(com.ixtafen.color.ScanActivity.class).setup().pause().stop().get();
        com.ixtafen.color.widget.CameraPreview preview = scan.findViewById(com.ixtafen.color.R.id.cameraPreview);
        // No assertion follows; the test passes if this call after stop throws nothing.
        preview.surfaceDestroyed(preview.getHolder());
    }

    /** sample-house from the local server's catalogue, painted and saved the way the coloring screen saves a work. */
    public static com.ixtafen.color.data.Pattern finishedWork() throws Exception {
        // As on a new install: the store holds no catalogue yet and the catalogue source, which
        // keeps what it fetched for the life of the process, asks the server afresh.
        io.realm.Realm realm = io.realm.Realm.getDefaultInstance();
        // Realm changes must run inside a transaction. Deleting books and patterns means nothing
        // from the catalogue is already stored before the fetch.
        realm.beginTransaction();
        realm.delete(Book.class);
        realm.delete(com.ixtafen.color.data.Pattern.class);
        realm.commitTransaction();
        // Both fields are private, so reflection reaches them. Nulling mainData makes getAll ask
        // the server instead of returning what it kept.
        java.lang.reflect.Field selected = app.repository.RemoteSourceSelector.class.getDeclaredField("dataSource");
        selected.setAccessible(true);
        Object source = selected.get(app.repository.RemoteSourceSelector.getInstance());
        java.lang.reflect.Field fetched = source.getClass().getDeclaredField("mainData");
        fetched.setAccessible(true);
        fetched.set(source, null);
        app.repository.RemoteSourceSelector.getInstance().getAll().subscribe(new app.reactive.AbstractSubscriber<Object>() {
            public void onNext(Object o) {}
            // An error during the fetch fails the test at once.
            public void onError(Throwable e) { throw new AssertionError(e); }
            public void onCompleted() {}
        });
        // The field is cleared again so that a later caller in the same process also fetches
        // afresh.
        fetched.set(source, null);
        com.ixtafen.color.data.Pattern work = realm.where(com.ixtafen.color.data.Pattern.class).equalTo("name", "sample-house").findFirst();
        File paint = new File(app.util.AppHelper.getWorkDir(RuntimeEnvironment.getApplication()), "paint-sample-house");
        Bitmap painting = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        // A 96x96 bitmap filled with one colour and written as a lossless PNG becomes the work's
        // painting file.
        painting.eraseColor(0xffe53935);
        try (FileOutputStream out = new FileOutputStream(paint)) {
            painting.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        realm.beginTransaction();
        // setPaintPath changes a managed Realm object, so it needs the transaction around it.
        work.setPaintPath(paint.getPath());
        realm.commitTransaction();
        return work;
    }

    @Test
    public void eachActivityOpens() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        ProgramStart.startProviders();
        Theme theme = new Theme();
        theme.id = "t1";
        // The theme with id t1 and the book are stored so that ThemeActivity's EXTRA_ID and
        // ReleaseBookActivity's ARG_DATA refer to records in the store.
        theme.name = "Sea";
        theme.themeUri = "file:///t1.webp";
        Book book = new Book();
        book.setId(1);
        book.setBgUri("file:///b1.webp");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(List.of(theme, book));
        realm.commitTransaction();
        // PhotoEditActivity's path extra names this 8x8 PNG, written to the cache directory.
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String c = "com.ixtafen.color.";
        // Each row is a class name followed by zero or more key and value pairs. For example, the
        // PixelArtActivity row adds EXTRA_SIZE with the int 16.
        Object[][] screens = {
                {c + "MoodActivity"}, {c + "NotificationActivity"}, {c + "PaletteActivity"},
                {c + "my.PixelArtActivity", "EXTRA_SIZE", 16},
                {c + "Photo2LineArtActivity"}, {c + "Premium2Activity"}, {c + "PremiumActivity"},
                {c + "PremiumActivity3", "EXTRA_SKU", "incolor_weekly_5off"},
                {c + "PremiumExtra14Activity", "EXTRA_SKU", "incolor_weekly_14free"},
                {c + "PrivateActivity"}, {c + "ReleaseBookActivity", "ARG_DATA", book},
                {c + "series.SeriesActivity", "tag", "creative"},
                {c + "ProfileEditActivity"}, {c + "ScanActivity"}, {c + "SettingActivity"},
                {c + "SubRetrieveActivity"}, {c + "TermsActivity"}, {c + "TutorialActivity"},
                {c + "WeeklyActivity"}, {c + "home.PatternListActivity"},
                {c + "inspiration.PersonalPageActivity", Intent.EXTRA_UID, "u1"},
                {c + "inspiration.RecentPostsActivity"}, {c + "my.MyLinksActivity"},
                {c + "photo.PhotoActivity"},
                {c + "photo.PhotoEditActivity", "path", photo.getPath()},
                {"com.ixtafen.colorbynumber.ThemeActivity", "EXTRA_ID", "t1"},
        };
        List<String> failed = new ArrayList<>();
        for (Object[] screen : screens) {
            Intent intent = new Intent(app, Class.forName((String) screen[0]));
            for (int i = 1; i < screen.length; i += 2) {
                // The value's runtime type picks the putExtra overload: String, unboxed int, or
                // otherwise Parcelable, which is how the Book is passed.
                if (screen[i + 1] instanceof String) intent.putExtra((String) screen[i], (String) screen[i + 1]);
                else if (screen[i + 1] instanceof Integer) intent.putExtra((String) screen[i], (int) (Integer) screen[i + 1]);
                else intent.putExtra((String) screen[i], (android.os.Parcelable) screen[i + 1]);
            }
            try {
                // Throwable is caught so that one failing screen does not stop the others; its
                // class name and error go into failed.
                Robolectric.buildActivity(Class.forName((String) screen[0]).asSubclass(Activity.class), intent).setup();
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                failed.add(screen[0] + ": " + e);
            }
        }
        // The store outlives the test: what it put there goes, for the tests that follow.
        realm.beginTransaction();
        realm.delete(Theme.class);
        realm.delete(Book.class);
        realm.delete(app.model.NotificationRecord.class);
        realm.commitTransaction();
        assertEquals(new ArrayList<String>(), failed);
    }
}
