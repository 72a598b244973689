/*
 * MediaRows takes the media store's place: it is a content provider registered under MediaStore's
 * authority, and each test sets its rows before driving PhotoActivity against it. The first test
 * picks a photo and reads the picker's result. The second follows the avatar flow from MyFragment
 * on MainActivity, through the picker and PhotoEditActivity, passing each result back by hand,
 * then checks the upload and the avatar shown. Photos are small JPEGs written to the cache
 * directory, so their paths exist on disk.
 */
package com.ixtafen.color.photo;

import static com.ixtafen.color.CommentActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.inapp.incolor.R;

import java.io.File;
import java.io.FileOutputStream;

/** The picker lists the media store's photos and hands the one tapped back to its caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    /** The device's media store: the rows the test puts in. */
    public static class MediaRows extends ContentProvider {
        /**
         * The list is static and shared by both tests, so each test clears it after registering
         * the provider.
         */
        static final java.util.List<Object[]> rows = new java.util.ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Uri, selection and sort are ignored, so every query returns all rows under the caller's
         * projection. MatrixCursor.addRow matches values to columns by position and rejects a row
         * of a different length, so each three-value row needs a three-column projection.
         */
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(p);
            rows.forEach(cursor::addRow);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void pickedPhotoIsReturnedToTheCaller() throws Exception {
        start.ProgramStart.startProviders();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);
        MediaRows.rows.clear();
        MediaRows.rows.add(new Object[]{photo.getPath(), 7L, "Camera"});
        // No file exists at this path; the item count of 1 below shows that this row is left out
        // of the list.
        MediaRows.rows.add(new Object[]{"/gone/deleted.jpg", 7L, "Camera"});

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class)
                .putExtra("EXTRA_RESIZE", false).putExtra("EXTRA_OUTPUT_CAPTURE", false);
        PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().visible().get();
        waitFor(() -> activity.loadResult != null);
        assertEquals(1, activity.adapter.getItemCount());
        // The list is measured and laid out by hand at 1080x1920 so that child views exist to
        // click.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        activity.recyclerView.getChildAt(0).findViewById(R.id.im).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(photo.getPath(), shadowOf(activity).getResultIntent().getStringExtra("EXTRA_PATH"));
    }

    /** My Works' avatar item: the picked photo is cropped, uploaded and shown as the avatar. */
    @Test
    public void avatarIsCroppedUploadedAndShown() throws Exception {
        start.ProgramStart.startProviders();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.buildContentProvider(MediaRows.class).create(MediaStore.AUTHORITY);
        MediaRows.rows.clear();
        MediaRows.rows.add(new Object[]{photo.getPath(), 7L, "Camera"});
        // A signed-in session with uid face1; the upload key checked at the end is built from this
        // uid.
        com.ixtafen.color.UserSession session = com.ixtafen.color.UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("face1");
        session.setAuthLogin(true);
        com.ixtafen.color.MainActivity main = Robolectric.buildActivity(com.ixtafen.color.MainActivity.class,
                new Intent().putExtra("EXTRA_TAB", 4)).setup().get();
        com.ixtafen.color.my.MyFragment my = (com.ixtafen.color.my.MyFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The avatar item's call (MyMenuClickListener 7; the menu that holds it has no view to open it).
        shadowOf(main).clearNextStartedActivities();
        // The request code 1000 comes back unchanged in the onActivityResult call below.
        PhotoActivity.start(my, 1000, true, true);

        Intent toPicker = shadowOf(main).getNextStartedActivityForResult().intent;
        PhotoActivity picker = Robolectric.buildActivity(PhotoActivity.class, toPicker).setup().visible().get();
        waitFor(() -> picker.loadResult != null);
        picker.recyclerView.measure(0, 0);
        picker.recyclerView.layout(0, 0, 1080, 1920);
        picker.recyclerView.getChildAt(1).findViewById(R.id.im).performClick(); // after the camera tile
        ShadowActivity.IntentForResult toEdit = shadowOf(picker).getNextStartedActivityForResult();
        PhotoEditActivity edit = Robolectric.buildActivity(PhotoEditActivity.class, toEdit.intent).setup().visible().get();
        edit.findViewById(R.id.done).performClick();
        waitFor(edit::isFinishing);
        // Robolectric does not carry results between activities that were built separately, so the
        // editor's result goes to the picker by hand, and then the picker's result goes to the
        // fragment.
        shadowOf(picker).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(picker.isFinishing());
        my.onActivityResult(1000, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The upload lands under the uid's key, and the avatar shown is a local file URL.
        assertNotNull(localserver.Backend.getObject("posts/avatar/face1.jpg"));
        assertTrue(my.avatarUrl.startsWith("file:"));
    }
}
