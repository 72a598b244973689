/*
 * Robolectric tests that open each AI tool from the main screen's Create tab and check the picture
 * or the refusal that GeneratingActivity ends with. Each test first sets the session's tickets and
 * diamonds and the local Backend's keys. fromCreateTab then taps a tool cell and builds the
 * started tool from the captured intent, and the test drives that tool to Create. generate builds
 * GeneratingActivity from the intent the tool started for a result and polls until a bitmap
 * arrives or the screen finishes. dark and darkNear read the result at fractions of its size, so
 * the checks do not depend on the output resolution.
 */
package com.ixtafen.color.ai;

import static com.ixtafen.color.CommentActivityTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.zzaf;
import com.inapp.incolor.R;
import com.ixtafen.color.CommentActivityTest;
import com.ixtafen.color.Doodle2MasterpieceActivity;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.MoodActivity;
import com.ixtafen.color.Photo2LineArtActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.create.DrawView;

import java.util.Map;

import localserver.Backend;
import prefs.PrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * A doodle, a photo and the moods, each tool opened from the Create tab, come back as
 * their own picture; diamonds pay on the server, and what isn't paid for is refused.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GeneratingInputsTest {
    /**
     * Re-fetched in signedIn before every test; the helpers and assertions read and change tickets
     * and diamonds through it.
     */
    UserSession session;

    @Before
    public void signedIn() throws Exception {
        // Runs first in every test, ahead of the session lookup and any Backend call.
        start.ProgramStart.startProviders();
        session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setAuthLogin(true);
        FirebaseAuth.getInstance().f = new zzaf(session.getUid(), null, null);
    }

    @Test
    public void doodleComesBackAsItsOwnLines() {
        // The doodle tool is paid for with a ticket, backed by a purchase token the local server
        // accepts.
        subscribedWithATicket();
        Doodle2MasterpieceActivity doodle = fromCreateTab(1, Doodle2MasterpieceActivity.class).setup().get();
        // A finger's stroke on a 256 px canvas (the screen is not laid out here), thickened top left.
        DrawView canvas = doodle.findViewById(R.id.drawView);
        canvas.layout(0, 0, 256, 256);
        long t = SystemClock.uptimeMillis();
        // Eleven events 10 ms apart: i = 0 is DOWN at (20,20), i = 10 is UP at (120,120), and the
        // nine between are MOVEs in 10 px diagonal steps.
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 20 + i * 10, 20 + i * 10, 0));
        }
        // The default Paint fills opaque black straight onto the view's bitmap, so the square from
        // 20 to 120 px is solid whatever the stroke drew.
        new Canvas(canvas.getBitmap()).drawRect(20, 20, 120, 120, new Paint());
        press(doodle.findViewById(R.id.b_create));

        Bitmap picture = generate(doodle).resultBitmap;
        // On the 256 px canvas the square spans about 0.08 to 0.47 of each side, so 0.27 lies
        // inside it and 0.75 lies in empty canvas; the result must keep the drawing's layout.
        assertTrue(dark(picture, 0.27f, 0.27f));
        assertFalse(dark(picture, 0.75f, 0.75f));
    }

    @Test
    public void photoComesBackAsTheLinesOfItsEdges() {
        subscribedWithATicket();
        // A flat grey 400 x 300 photo with a lighter block from (100,75) to (300,225), which is a
        // quarter to three quarters of each side.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(150, 150, 150));
        Paint light = new Paint();
        light.setColor(Color.rgb(235, 235, 235));
        new Canvas(photo).drawRect(100, 75, 300, 225, light);
        ActivityController<Photo2LineArtActivity> tool = fromCreateTab(3, Photo2LineArtActivity.class);
        Photo2LineArtActivity caller = tool.setup().get();
        // The photo as cropped, back from the editor.
        Photo2LineArtActivity.pendingBitmap = photo;
        // Request code 2000 with no data: the cropped bitmap travels through the static
        // pendingBitmap, which must be set before this call.
        caller.onActivityResult(2000, Activity.RESULT_OK, null);
        press(caller.findViewById(R.id.b_create));

        Bitmap picture = generate(caller).resultBitmap;
        // 400 / 300 gives 4/3, about 1.333; the result may drift by 0.02 at most.
        assertEquals(4 / 3f, (float) picture.getWidth() / picture.getHeight(), 0.02f);
        // The block's left edge lies at 100 / 400 = 0.25 of the width at mid height, and darkNear
        // searches a few pixels on each side for the drawn line.
        assertTrue(darkNear(picture, 0.25f, 0.5f));
        // The block's centre and the background corner are flat areas, so no line may appear
        // there.
        assertFalse(dark(picture, 0.5f, 0.5f));
        assertFalse(dark(picture, 0.1f, 0.1f));
    }

    @Test
    public void moodsPaidWithDiamondsAreDrawnAndTheServersBalanceFollows() {
        // Adding minus the current count leaves zero tickets, so the only way to pay is with
        // diamonds.
        session.addTickets(-session.getTicketCount());
        session.setDiamonds(150);
        // The server's balance of 250 differs from the local 150; the later asserts show that the
        // charge is taken from the server's figure.
        Backend.set("diamonds/" + session.getUid(), 250L);
        Backend.set("genworks/" + session.getUid(), null);
        ActivityController<MoodActivity> tool = fromCreateTab(2, MoodActivity.class).setup();
        MoodActivity mood = tool.get();
        // Create stays disabled until a mood is picked.
        assertFalse(mood.findViewById(R.id.b_create).isEnabled());
        pickAndCreate(mood, 1);
        // The picked mood is told apart from its unpicked neighbour.
        assertNotEquals(ground(mood, 1), ground(mood, 2));
        // peek leaves the intent queued, so generate can still take it below.
        String moods = TextUtils.join(" ", shadowOf(mood).peekNextStartedActivityForResult().intent.getStringArrayExtra("EXTRA_MOODS"));

        GeneratingActivity generating = generate(mood);
        Bitmap picture = generating.resultBitmap;
        assertNotNull(picture);
        assertEquals("\"" + moods + "\"", generating.prompt2.getText().toString());
        // 250 on the server minus 100 for the picture gives 150, and the local total is brought to
        // the same value.
        assertEquals(150L, Backend.get("diamonds/" + session.getUid()));
        assertEquals(150, session.getTotalDiamonds());
        // Takes the first entry under this user's genworks; the clear at the top of the test makes
        // it the only one.
        Map<?, ?> work = (Map<?, ?>) ((Map<?, ?>) Backend.get("genworks/" + session.getUid())).values().iterator().next();
        assertEquals(moods, work.get("prompt"));

        // Back on the mood screen (its balance now the server's), other moods make another picture.
        tool.pause().resume();
        pickAndCreate(mood, 3);
        assertFalse(picture.sameAs(generate(mood).resultBitmap));
        // The second picture takes another 100: 150 becomes 50.
        assertEquals(50L, Backend.get("diamonds/" + session.getUid()));
    }

    @Test
    public void unpaidNothingIsMadeAndWhatWasTakenComesBack() {
        session.addTickets(-session.getTicketCount());
        session.setDiamonds(150);
        // The server has 50, less than the 100 a picture took in the diamonds test, while the
        // session still shows 150.
        Backend.set("diamonds/" + session.getUid(), 50L);
        Backend.set("genworks/" + session.getUid(), null);
        MoodActivity mood = fromCreateTab(2, MoodActivity.class).setup().get();
        pickAndCreate(mood, 1);

        GeneratingActivity generating = generate(mood);
        assertTrue(generating.isFinishing());
        // Code 1 is Activity.RESULT_FIRST_USER, which marks a refusal as opposed to RESULT_OK or
        // RESULT_CANCELED.
        assertEquals(1, shadowOf(generating).getResultCode());
        assertEquals(50L, Backend.get("diamonds/" + session.getUid()));
        assertEquals(null, Backend.get("genworks/" + session.getUid()));
        // The local balance is left at 150, not brought down to the server's 50.
        assertEquals(150, session.getTotalDiamonds());

        // A ticket without a subscription the server knows: refused, and the ticket comes back.
        session.addTickets(1);
        mood = fromCreateTab(2, MoodActivity.class).setup().get();
        pickAndCreate(mood, 1);
        // The ticket is taken when Create is pressed, before the server has answered.
        assertEquals(0, session.getTicketCount());
        assertEquals(1, shadowOf(generate(mood)).getResultCode());
        // After the refusal the count is back to 1.
        assertEquals(1, session.getTicketCount());
        assertEquals(null, Backend.get("genworks/" + session.getUid()));
    }

    /** Taps the mood at position (1-6, 8-13, 15-20), then Create, which a pick makes tappable. */
    public static void pickAndCreate(MoodActivity mood, int position) {
        RecyclerView moods = mood.findViewById(R.id.recyclerView);
        // Without a measure and layout the list has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        moods.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        moods.layout(0, 0, 1080, 1920);
        moods.findViewHolderForAdapterPosition(position).itemView.performClick();
        View create = mood.findViewById(R.id.b_create);
        press(create);
    }

    /** The colour the mood cell at position is drawn on. */
    private static int ground(MoodActivity mood, int position) {
        RecyclerView moods = mood.findViewById(R.id.recyclerView);
        // Lets the pending updates from the pick run so that the cell is drawn in its current
        // state.
        shadowOf(Looper.getMainLooper()).idle();
        moods.layout(0, 0, 1080, 1920);
        View cell = moods.findViewHolderForAdapterPosition(position).itemView;
        Bitmap drawn = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new android.graphics.Canvas(drawn));
        // Pixel (1,1) sits at the cell's corner, where the background shows rather than the mood's
        // content.
        return drawn.getPixel(1, 1);
    }

    private void subscribedWithATicket() {
        // Sets the count to exactly 1 from any start: with 3 tickets it adds -2, with 0 it adds 1.
        session.addTickets(1 - session.getTicketCount());
        // A subscription the local server knows (set by the test: the billing stand-in answers unpaid).
        Backend.set("purchases/tok1", true);
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "BOUGHT_SKU_TOKEN", "tok1");
    }

    /** Taps the AI tool at position (1 doodle, 2 moods, 3 photo) on the main screen's Create tab. */
    private static <T extends Activity> ActivityController<T> fromCreateTab(int position, Class<T> tool) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 2 is the Create tab; idling lets its fragment attach and fill its list.
        main.selectTab(2, null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tools = main.getFragmentManager().findFragmentById(R.id.fragmentContainer).getView().findViewById(R.id.recyclerView);
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 1920);
        // Drops activities started during setup, so the next started activity is the one the tap
        // opens.
        shadowOf(main).clearNextStartedActivities();
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Checks that the tapped cell opened the expected tool class.
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        // Returns the controller before setup, so a caller can keep it to pause and resume the
        // tool later.
        return Robolectric.buildActivity(tool, intent);
    }

    /** Opens the screen the caller asked for and waits for the server's answer. */
    private static GeneratingActivity generate(Activity caller) {
        // Takes the intent off the queue, so a second call reads the next request.
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        GeneratingActivity generating = Robolectric.buildActivity(GeneratingActivity.class, intent).setup().get();
        // A refusal finishes the screen without a bitmap, so either outcome ends the wait.
        CommentActivityTest.waitFor(() -> generating.resultBitmap != null || generating.isFinishing());
        return generating;
    }

    private static boolean dark(Bitmap b, float fx, float fy) {
        // Fractions are truncated to whole pixels and must stay below 1 to remain in range.
        int c = b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
        // Only the red channel is tested, which is enough for grey or black lines; the alpha test
        // keeps transparent pixels from counting as dark.
        return Color.alpha(c) > 128 && Color.red(c) < 128;
    }

    private static boolean darkNear(Bitmap b, float fx, float fy) {
        for (int d = -4; d <= 4; d++) {
            // d / width moves one pixel per step, so nine columns, from x - 4 to x + 4, are tried
            // on the same row.
            if (dark(b, fx + (float) d / b.getWidth(), fy)) return true;
        }
        return false;
    }
}
