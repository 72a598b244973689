/*
 * Opens screens the way their callers do and checks that the views their code looks up have
 * non-zero size after layout, along with a few interactions. open builds an activity from an
 * intent, sets it up, makes it visible and runs pending main-looper work. assertRoom then fails
 * with the screen and resource names when a view has no width or height. Intents for screens
 * opened from the main screen are taken from its started activities, so each click must come right
 * before its open.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.colorbynumber.ColorByNumberActivity_;
import com.ixtafen.colorbynumber.ColorByNumberScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Screens opened from their callers hold the views their code looks up, with room. */
@RunWith(RobolectricTestRunner.class)
public class LayoutSweepTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // visible() attaches the window so the views are laid out and their sizes become
        // measurable, and the idle then runs work the screen posted while starting.
        T screen = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static void assertRoom(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A view missing from the layout throws a NullPointerException here rather than failing
        // with the message, which names the screen's class and the view's resource entry.
        assertTrue(screen.getLocalClassName() + " " + screen.getResources().getResourceEntryName(id), view.getWidth() > 0 && view.getHeight() > 0);
    }

    @Test
    public void colorByNumberPaletteShowsItsNumbers() throws Exception {
        ColorByNumberActivity_ screen = ColorByNumberScreenTest.open().get();
        RecyclerView palette = screen.findViewById(R.id.color_container);
        // sample-circle has three numbers, each in a cell of its own
        assertEquals(3, palette.getChildCount());
        // The first cell must read "1", so the palette's numbering starts at one.
        assertEquals("1", ((TextView) palette.getChildAt(0).findViewById(R.id.number)).getText().toString());
    }

    @Test
    public void myTabToolsOpenWithTheirViewsAndRoom() throws Exception {
        start.ProgramStart.startProviders();
        // EXTRA_TAB 4 opens the main screen on the My tab, whose fragment view is then taken from
        // the container.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("EXTRA_TAB", 4)).setup().visible().get();
        View my = main.getFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        assertRoom(main, R.id.viewPager);

        my.findViewById(R.id.pixel).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.size32).performClick();
        Intent pixel = shadowOf(main).getNextStartedActivity();
        // Choosing 32 in the size dialog must start pixel art with EXTRA_SIZE 32; the default of 0
        // shows when the extra is absent.
        assertEquals(32, pixel.getIntExtra("EXTRA_SIZE", 0));
        Activity pixelArt = open(com.ixtafen.color.my.PixelArtActivity.class, pixel);
        assertRoom(pixelArt, R.id.paintBoard);
        assertRoom(pixelArt, R.id.viewPager);

        my.findViewById(R.id.follower_count_container).performClick();
        // getNextStartedActivity removes each started intent as it returns it, so every click's
        // intent is read right after that click.
        assertRoom(open(FollowActivity.class, shadowOf(main).getNextStartedActivity()), R.id.recyclerView);

        my.findViewById(R.id.sign_in).performClick();
        assertRoom(open(LoginActivity.class, shadowOf(main).getNextStartedActivity()), R.id.google_login);

        my.findViewById(R.id.draw).performClick();
        DrawActivity draw = open(DrawActivity.class, shadowOf(main).getNextStartedActivity());
        // The pen dialog's s16 choice is picked before the options dialog opens, and the grid
        // toggle must report selected after its click.
        draw.findViewById(R.id.pen).performClick();
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.s16).performClick();
        draw.findViewById(R.id.options).performClick();
        View guide = ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.grid);
        guide.performClick();
        assertTrue(guide.isSelected());
    }

    @Test
    public void colorGroupCloseButtonCloses() {
        // A zero frame delay keeps frame callbacks from waiting on a frame interval when the
        // looper runs.
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ZERO);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.ixtafen.color.color.ColorGroupActivity.class)
                .putExtra("I", 4).putExtra("J", 0).putExtra("K", -1).putExtra("EXTRA_UNLOCK_COLORS", "");
        Activity palettes = Robolectric.buildActivity(com.ixtafen.color.color.ColorGroupActivity.class, intent).setup().get();
        palettes.findViewById(R.id.close).performClick();
        // isFinishing turns true once finish() has been called, which is what the close click must
        // do.
        assertTrue(palettes.isFinishing());
    }

    @Test
    public void splashCoverLeavesOnTheVideosFirstFrame() throws Exception {
        start.ProgramStart.startProviders();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 3 is MediaPlayer's MEDIA_INFO_VIDEO_RENDERING_START code, and null stands in place of
        // the player.
        new SplashVideoInfoListener(splash).onInfo(null, 3, 0);
        assertEquals(View.GONE, splash.findViewById(R.id.cover).getVisibility());
    }

    @Test
    public void aiAndSubscriptionScreensGiveTheirListsRoom() throws Exception {
        start.ProgramStart.startProviders();
        Activity mood = open(MoodActivity.class, null);
        assertRoom(mood, R.id.recyclerView);
        RecyclerView moods = mood.findViewById(R.id.recyclerView);
        // Row 1's label must be non-empty once bound.
        assertTrue(((TextView) moods.getChildAt(1).findViewById(R.id.textView)).getText().length() > 0);
        assertRoom(open(com.ixtafen.color.ai.ImagenActivity.class, null), R.id.style_container);
        assertRoom(open(PremiumActivity.class, null), R.id.viewPager);
        assertRoom(open(com.ixtafen.color.my.FreeDrawActivity.class, null), R.id.viewPager);
    }
}
