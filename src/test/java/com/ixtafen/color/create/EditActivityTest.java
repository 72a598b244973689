/*
 * Each test feeds EditActivity a PNG path through EXTRA_PATH, either directly or through the
 * Create tab's first tool. It then waits for the crop view to load and presses done_edit to move
 * the view animator from child 1 to child 2, the line-art page. From there the tests inspect the
 * preview bitmap and what the process view draws, press Process, and wait until a ColorActivity
 * intent is started. The cropped helpers hold this shared sequence, photo() writes the light
 * picture with a dark disc into the cache directory, and onScreen checks that a control is visible
 * and fits inside the display.
 */
package com.ixtafen.color.create;

import static com.ixtafen.color.CommentActivityTest.press;
import static com.ixtafen.color.CommentActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.data.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** A photo opened in the editor is cropped and filtered into black-and-white line art. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {

    @Test
    public void photoIsCroppedAndTurnedIntoLineArt() throws Exception {
        EditActivity activity = cropped();
        Bitmap art = activity.imageProcessor.previewBitmap;
        assertNotNull(art);
        int w = art.getWidth(), h = art.getHeight();
        // The dark disc ends up dark and the light background white.
        assertTrue(Color.red(art.getPixel(w / 2, h / 2)) < 128);
        assertTrue(Color.red(art.getPixel(2, 2)) > 128);
        // The preview shows the disc as wide as it is tall, not squashed.
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = Bitmap.createBitmap(activity.processView.getWidth(), activity.processView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.processView.draw(new Canvas(shown));
        int across = 0, down = 0;
        for (int x = 0; x < shown.getWidth(); x++) if (Color.red(shown.getPixel(x, shown.getHeight() / 2)) < 128) across++;
        for (int y = 0; y < shown.getHeight(); y++) if (Color.red(shown.getPixel(shown.getWidth() / 2, y)) < 128) down++;
        assertTrue(across > 0);
        // The ints widen to the double overload of assertEquals, so the dark runs across and down
        // may differ by at most 2 pixels.
        assertEquals(across, down, 2);

        // "Process" traces it, saves it as a picture and opens that for coloring; a spinner shows meanwhile.
        press(activity.findViewById(R.id.process));
        shadowOf(Looper.getMainLooper()).idle();
        // The spinner must be a ProgressBar that is shown and laid out with a nonzero width, not
        // merely flagged visible.
        assertTrue(activity.progressBar instanceof android.widget.ProgressBar && activity.progressBar.isShown() && activity.progressBar.getWidth() > 0);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent color = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColorActivity.class.getName(), color.getComponent().getClassName());
        // The traced picture travels under "key_pattern", and its art URI must point to a nonempty
        // file.
        Pattern pattern = color.getParcelableExtra("key_pattern");
        assertTrue(pattern.getName().startsWith("scan-"));
        assertTrue(new File(android.net.Uri.parse(pattern.getArtUri()).getPath()).length() > 0);
        // Building the coloring screen from that very intent and waiting for canEdit shows that
        // the traced art actually loads for coloring.
        ColorActivity coloring = Robolectric.buildActivity(ColorActivity.class, color).setup().get();
        com.ixtafen.color.color.Color2Fragment fragment = (com.ixtafen.color.color.Color2Fragment) coloring.getFragmentManager().findFragmentById(R.id.container);
        waitFor(() -> fragment.canEdit);
    }

    /** "manual" shows the threshold bar, with room to drag it, and Process traces that line art. */
    @Test
    public void manualThresholdIsTraced() throws Exception {
        EditActivity activity = cropped();
        press(activity.findViewById(R.id.manual));
        shadowOf(Looper.getMainLooper()).idle();
        // A width above zero means the bar has laid-out room to drag.
        assertTrue(activity.seekBar.isShown() && activity.seekBar.getWidth() > 0);
        press(activity.findViewById(R.id.process));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** Back leaves the editor once the first preview shows. */
    @Test
    public void backLeavesAfterThePreview() throws Exception {
        EditActivity activity = cropped();
        // Back is pressed straight after cropping, with the line-art page already showing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The Create tab's free tool 0 takes a picture (the camera stand-in's file), crops and traces it for coloring. */
    @Test
    public void takenPhotoIsTracedForColoring() throws Exception {
        start.ProgramStart.startProviders();
        // The photo's path is set as a process-wide system property before the Create tab opens,
        // and it is cleared right after the take-photo press.
        System.setProperty("camera.picture", photo().getPath());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab index 2 is the Create tab.
        main.selectTab(2, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = main.getFragmentManager().findFragmentById(R.id.fragmentContainer).getView().findViewById(R.id.recyclerView2);
        // Clearing the started activities first makes the next one read the activity launched by
        // the tool press.
        shadowOf(main).clearNextStartedActivities();
        press(tools.getChildAt(0));
        EditActivity activity = Robolectric.buildActivity(EditActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // The editor opened this way starts on child 0, the page holding takePhoto, rather than on
        // the crop page.
        assertEquals(0, activity.viewAnimator.getDisplayedChild());
        press(onScreen(activity.takePhoto));
        System.clearProperty("camera.picture");
        cropped(activity);
        press(activity.findViewById(R.id.process));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ColorActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A wholly black photo leaves no region to fill; Process still finishes and opens it for coloring. */
    @Test
    public void blackPhotoIsStillTraced() throws Exception {
        start.ProgramStart.startProviders();
        // A 200×200 image filled with black and written as PNG, so the trace has no light region
        // to separate.
        Bitmap black = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "black.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            black.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("EXTRA_PATH", file.getPath());
        EditActivity activity = cropped(Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get());
        press(activity.findViewById(R.id.process));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
    }

    /** A photo opened in the editor and cropped: the line art page. */
    private static EditActivity cropped() throws Exception {
        start.ProgramStart.startProviders();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("EXTRA_PATH", photo().getPath());
        return cropped(Robolectric.buildActivity(EditActivity.class, intent).setup().visible().get());
    }

    /** A control the user can see, wholly inside the screen. */
    public static android.view.View onScreen(android.view.View control) {
        int[] at = new int[2];
        // The control's top-left corner on screen, used with its size to test that its right and
        // bottom edges stay within the display. For example, a top of 1800 and a height of 100 on
        // a 1920 pixel tall display gives 1900, which passes.
        control.getLocationOnScreen(at);
        android.util.DisplayMetrics screen = control.getResources().getDisplayMetrics();
        assertTrue(control.isShown() && control.getWidth() > 0 && at[1] + control.getHeight() <= screen.heightPixels && at[0] + control.getWidth() <= screen.widthPixels);
        return control;
    }

    /** A light picture with a dark disc. */
    private static File photo() throws Exception {
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(200, 220, 240));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(40, 30, 20));
        canvas.drawCircle(100, 100, 50, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The photo in the editor, cropped with Done: the line art page. */
    private static EditActivity cropped(EditActivity activity) throws Exception {
        // The crop view loads the image asynchronously, so the helper waits until it has a
        // drawable before checking for the crop page.
        waitFor(() -> activity.uCropView.getCropImageView().getDrawable() != null);
        assertEquals(1, activity.viewAnimator.getDisplayedChild());

        press(onScreen(activity.findViewById(R.id.done_edit)));
        // Done on the crop page works off the main thread, so this polls for up to 500 × 20 ms for
        // child 2.
        for (int i = 0; i < 500 && activity.viewAnimator.getDisplayedChild() != 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, activity.viewAnimator.getDisplayedChild());
        return activity;
    }
}
