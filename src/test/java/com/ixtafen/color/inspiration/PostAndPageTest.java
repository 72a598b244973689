/*
 * Each test starts from a recent-posts screen showing one seeded post. Before each test, the setup
 * signs in as viewer1, writes the author's name and a post document to the local backend, opens
 * RecentPostsActivity, and waits for its items. It then lays the list out by hand so the first
 * post's holder exists. The tests double-tap that post's picture, open its author's page, open the
 * post itself, or open the Ideas screen. Each waits with waitFor until the backend or the views
 * show the effect.
 */
package com.ixtafen.color.inspiration;

import static com.ixtafen.color.CommentActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.CommentActivity;
import com.ixtafen.color.FollowActivity;
import com.ixtafen.color.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import localserver.Backend;

/** A feed post is liked by a double tap on its picture; its author's page follows from its button; the post it opens shows its menu
 *  and its picture. */
@RunWith(RobolectricTestRunner.class)
public class PostAndPageTest {
    private String key;
    private PostHolder post;

    @Before
    public void openRecentPost() throws Exception {
        start.ProgramStart.startProviders();
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("viewer1");
        session.setAuthLogin(true);
        Backend.set("users/author1/name", "Au");
        key = Backend.newKey();
        // Map.of gives an immutable map, so its entries are copied into a HashMap before being
        // stored.
        Backend.putDocument("posts", key, new java.util.HashMap<>(Map.of("patternName", "sample-house", "type", "page", "imageName", "img1", "userUid", "author1", "userName", "Au", "createdAt", 1L)));
        RecentPostsActivity recent = Robolectric.buildActivity(RecentPostsActivity.class).setup().get();
        waitFor(() -> !recent.adapter.items.isEmpty());
        // Without an explicit measure and layout the RecyclerView has no children, and
        // findViewHolderForAdapterPosition(0) would find nothing.
        recent.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recent.recyclerView.layout(0, 0, 1080, 1920);
        post = (PostHolder) recent.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @Test
    public void doubleTapOnThePictureLikesThePost() {
        View frame = post.itemView.findViewById(R.id.double_tap_frame);
        long t = SystemClock.uptimeMillis();
        // Two down/up pairs at (50, 50), 100 ms apart, each up 50 ms after its down, make a double
        // tap within the usual double-tap window.
        for (int i = 0; i < 2; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i, MotionEvent.ACTION_DOWN, 50, 50, 0));
            frame.dispatchTouchEvent(MotionEvent.obtain(t + 100 * i, t + 100 * i + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        }
        // The like is written asynchronously, so the test waits for the likes map to appear before
        // checking viewer1's entry.
        waitFor(() -> Backend.document("posts", key).get("likes") != null);
        assertEquals(true, ((Map) Backend.document("posts", key).get("likes")).get("viewer1"));
    }

    @Test
    public void followOnTheAuthorsPageIsWrittenAndItsCountsOpenTheLists() {
        post.itemView.findViewById(R.id.user_name).performClick();
        // The author's page is started from the application context, so its intent is read from
        // the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalPageActivity page = Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().get();
        // The follow button is enabled once the page has loaded. After the click it is expected to
        // be enabled again, and the following entry to be in the backend.
        waitFor(() -> page.follow.isEnabled());
        page.follow.performClick();
        waitFor(() -> page.follow.isEnabled() && Backend.get("users/viewer1/following/author1") != null);

        page.findViewById(R.id.follower_count_container).performClick();
        assertEquals(FollowActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moreOnTheOpenedPostShowsItsMenu() throws Exception {
        // An 8x8 bitmap filled with one colour is encoded as PNG and stored under the post's
        // imageName, giving the snapshot a known pixel to look for.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xFFC03040);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        Backend.putObject("posts/snapshot/img1.webp", png.toByteArray());
        post.itemView.findViewById(R.id.im).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // visible() attaches the window so views get real sizes; the more button's height is
        // checked next.
        CommentActivity screen = Robolectric.buildActivity(CommentActivity.class, intent).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        View more = list.getChildAt(0).findViewById(R.id.more);
        assertTrue(more.getHeight() > 0);
        more.performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        // The popup's second item is expected to be "Report".
        assertEquals("Report", ((ListView) menu.getContentView()).getAdapter().getItem(1).toString());
        // The header's snapshot draws the post's picture once the image pipeline has loaded it.
        View snapshot = list.getChildAt(0).findViewById(R.id.snapshot);
        // Redraws the snapshot into a bitmap of the same size, at most 50 times, until its centre
        // pixel has the stored colour.
        Bitmap drawn = Bitmap.createBitmap(snapshot.getWidth(), snapshot.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 50 && drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2) != 0xFFC03040; i++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(100);
            snapshot.draw(new Canvas(drawn));
        }
        assertEquals(0xFFC03040, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));
    }

    /** Once its posts are listed, the toolbar's up (Back) leaves the Ideas screen. */
    @Test
    public void backLeavesTheIdeasScreenOnceItsPostsAreListed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InspirationActivity.class).putExtra("EXTRA_NAME", "sample-house");
        InspirationActivity ideas = Robolectric.buildActivity(InspirationActivity.class, intent).setup().get();
        waitFor(() -> ideas.adapter.getItemCount() > 0);
        // The toolbar's ImageButton child is its up button; pressing it should finish the screen.
        for (int i = 0; i < ideas.toolbar.getChildCount(); i++) {
            if (ideas.toolbar.getChildAt(i) instanceof ImageButton) com.ixtafen.color.CommentActivityTest.press(ideas.toolbar.getChildAt(i));
        }
        assertTrue(ideas.isFinishing());
    }
}
