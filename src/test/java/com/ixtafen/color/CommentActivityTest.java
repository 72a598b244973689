package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.inapp.incolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import localserver.Backend;

/** The post screen the feeds open (CommentActivity with its own adapter) on the local server. */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private String key;
    private CommentActivity activity;

    @Before
    public void openPost() throws Exception {
        start.ProgramStart.startProviders();
        // A new process: the older user view (UserAgent, which the report reads) is made afresh over this session.
        java.lang.reflect.Field agent = UserAgent.class.getDeclaredField("instance");
        agent.setAccessible(true);
        agent.set(null, null);
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setUid("viewer1");
        session.setName("Vi");
        session.setAuthLogin(true);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("patternName", "sample-house");
        post.put("imageName", "img1");
        post.put("userUid", "author1");
        post.put("userName", "Au");
        post.put("createdAt", 1L);
        post.put("comments", Map.of("c1", Map.of("uid", "author1", "name", "Au", "comment", "First", "createdAt", 2L)));
        key = Backend.newKey();
        Backend.putDocument("posts", key, post);
        activity = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntent(RuntimeEnvironment.getApplication(), key)).setup().get();
        waitFor(() -> activity.adapter != null);
    }

    @Test
    public void likeAndCommentAreCountedOnThePost() {
        CommentActivity.Adapter.ViewHolder header = holder(0);
        header.hideClickView.performClick();
        waitFor(() -> post().get("likes") != null);
        activity.comment.setText("Nice colours");
        activity.send.performClick();
        waitFor(() -> activity.adapter.getItemCount() == 3);

        assertEquals(true, ((Map) post().get("likes")).get("viewer1"));
        assertEquals(-1L, post().get("likesCount"));
        assertEquals("1", header.likes.getText().toString());
        assertEquals("Nice colours", ((Map) ((Map) post().get("comments")).get(activity.adapter.comments.get(1).key)).get("comment"));
        assertEquals(2L, post().get("commentsCount"));
    }

    @Test
    public void replyIsDeletedAndCommentReported() {
        // No Delete under another user's comment: only Report.
        assertFalse(holder(1).delete.isShown());
        replyToTheFirstComment("thanks", 2);
        // The thread is open with the reply just posted.
        assertTrue(holder(1).replys.isShown());
        // Opened again, the thread starts folded under "View replies 1", which opens it.
        activity = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntent(RuntimeEnvironment.getApplication(), key)).setup().get();
        waitFor(() -> activity.adapter != null && holder(1) != null && holder(1).viewOther.isShown());
        assertFalse(holder(1).replys.isShown());
        press(holder(1).viewOther);
        // The own reply's Delete is its report.
        CommentActivity.Adapter.ViewHolder reply = (CommentActivity.Adapter.ViewHolder) holder(1).replys.findViewHolderForAdapterPosition(0);

        assertTrue(reply.report.isShown());
        press(reply.report);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((Map) post().get("comments")).size() == 1);

        press(holder(1).report);
        AlertDialog report = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((android.widget.RadioButton) ((android.widget.RadioGroup) report.findViewById(R.id.radioGroup)).getChildAt(0)).setChecked(true);
        report.findViewById(R.id.ok).performClick();
        waitFor(() -> Backend.reports.stream().anyMatch(r -> key.equals(r.get("pid"))));
        Map<String, String> sent = Backend.reports.stream().filter(r -> key.equals(r.get("pid"))).findFirst().get();
        assertEquals("c1", sent.get("cid"));
        assertEquals("spam", sent.get("reason"));
    }

    @Test
    public void threadShowsAsItsLabelSaysOnARebindAndOpensAfterAReply() {
        replyToTheFirstComment("first", 2);
        CommentActivity.Adapter.ViewHolder open = holder(1);
        assertTrue(open.replys.isShown());
        // The row bound again on the same holder, its thread left open (as a reused holder is):
        // it shows folded under "View replies 1", and one press opens it.
        activity.adapter.notifyItemChanged(1, "rebind");
        assertSame(open, holder(1));
        assertEquals("- " + activity.getString(R.string.view_replies, "1"), open.viewOther.getText().toString());
        assertFalse(open.replys.isShown());
        press(open.viewOther);
        assertTrue(open.replys.isShown());
        // The click that follows a reply opens the thread, with the reply in it.
        replyToTheFirstComment("second", 3);
        assertFirstThreadOpenWith("second");
    }

    @Test
    public void aReplyOpensItsOwnThreadWhenAnotherRowWithRepliesBindsFirst() {
        // Two comments, each with a reply, the post opened afresh.
        Map<String, Object> post = post();
        post.put("comments", Map.of(
                "c1", Map.of("uid", "author1", "name", "Au", "comment", "First", "createdAt", 2L),
                "r1", Map.of("uid", "author1", "name", "Au", "comment", "one", "createdAt", 3L, "replyCid", "c1"),
                "c2", Map.of("uid", "author1", "name", "Au", "comment", "Second", "createdAt", 4L),
                "r2", Map.of("uid", "author1", "name", "Au", "comment", "two", "createdAt", 5L, "replyCid", "c2")));
        Backend.putDocument("posts", key, post);
        activity = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntent(RuntimeEnvironment.getApplication(), key)).setup().get();
        waitFor(() -> activity.adapter != null && holder(1) != null);
        // In the pass a reply starts, the second comment's row is bound before the replied first
        // one, on a holder of its own, as the item animator's extra row past the visible edge is.
        CommentActivity.Adapter.ViewHolder other = (CommentActivity.Adapter.ViewHolder) activity.adapter.createViewHolder(activity.recyclerView, activity.adapter.getItemViewType(2));
        activity.adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                activity.adapter.bindViewHolder(other, 2);
            }
        });
        replyToTheFirstComment("mine", 5);

        // The replied row's thread is open with the reply in it; the other stays folded.
        assertFirstThreadOpenWith("mine");
        assertEquals(View.GONE, other.replys.getVisibility());
        assertEquals("- " + activity.getString(R.string.view_replies, "1"), other.viewOther.getText().toString());
    }

    /** An AI post's header shows its prompt, and binding it pops up nothing. */
    @Test
    public void aiPostHeaderShowsItsPromptWithoutAPopup() {
        Map<String, Object> post = post();
        post.put("patternName", "ai-1");
        post.put("prompt", "a cat");
        Backend.putDocument("posts", key, post);
        activity = Robolectric.buildActivity(CommentActivity.class, CommentActivity.newIntent(RuntimeEnvironment.getApplication(), key)).setup().get();
        waitFor(() -> activity.adapter != null && holder(0) != null);
        activity.adapter.notifyItemChanged(0);
        assertEquals("\"a cat\"", holder(0).prompt.getText().toString());
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("a cat"));
    }

    @Test
    public void followIsListedInBothLists() {
        waitFor(() -> activity.adapter.following != null);
        holder(0).follow.performClick();
        waitFor(() -> holder(0).follow.isEnabled() && Backend.get("users/viewer1/following/author1") != null);

        assertEquals(java.util.List.of("viewer1"), listed("author1", true));
        assertEquals(java.util.List.of("author1"), listed("viewer1", false));
        // The Following page of the inspiration tab lists the followed author's post.
        com.ixtafen.color.inspiration.InspirationFragment feeds = inspiration(2);
        waitFor(() -> feeds.followingAdapter != null && hasPost(feeds.followingAdapter.items));
    }

    @Test
    public void postIsOnTheHotFeedAndRecentPosts() {
        com.ixtafen.color.inspiration.InspirationFragment feeds = inspiration(0);
        waitFor(() -> feeds.hotAdapter != null && hasPost(feeds.hotAdapter.trendingPosts));
        com.ixtafen.color.inspiration.RecentPostsActivity recent = Robolectric.buildActivity(com.ixtafen.color.inspiration.RecentPostsActivity.class).setup().get();
        waitFor(() -> hasPost(recent.adapter.items));
    }

    private static com.ixtafen.color.inspiration.InspirationFragment inspiration(int page) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new android.content.Intent().putExtra("EXTRA_TAB", 3)).setup().get();
        com.ixtafen.color.inspiration.InspirationFragment feeds = (com.ixtafen.color.inspiration.InspirationFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        ((androidx.viewpager.widget.ViewPager) feeds.getView().findViewById(R.id.viewPager)).setCurrentItem(page);
        return feeds;
    }

    private boolean hasPost(java.util.List<?> posts) {
        return posts.stream().anyMatch(p -> key.equals(((com.ixtafen.color.data.Post) p).key));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // the picture is decoded
    public void collectAndShareAreCountedAndCollectedIsListed() {
        CommentActivity.Adapter.ViewHolder header = holder(0);
        header.collect.setChecked(true);
        waitFor(() -> header.collect.isEnabled() && Backend.document("collects/viewer1/collects", key) != null);
        header.shares.performClick();
        // The shown count moves once the server has counted the share.
        waitFor(() -> !"0".equals(header.shares.getText().toString()));

        assertEquals(-1L, post().get("collectsCount"));
        assertEquals("1", header.collect.getText().toString());
        assertEquals(-1L, post().get("sharesCount"));
        assertEquals("1", header.shares.getText().toString());
        // The profile's collections page lists it, with its picture (the thumbnail its upload stored).
        Backend.putObject("posts/thumb/img1.webp", Backend.getObject("public/basic-1.webp"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new android.content.Intent().putExtra("EXTRA_TAB", 4)).setup().get();
        com.ixtafen.color.my.MyFragment my = (com.ixtafen.color.my.MyFragment) main.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        ((androidx.viewpager.widget.ViewPager) my.getView().findViewById(R.id.viewPager)).setCurrentItem(3);
        waitFor(() -> my.ownPostsListener != null && my.ownPostsListener.getItemCount() == 1);
        waitFor(() -> collectedPictureShown(my));
        assertTrue(collectedPictureShown(my));
    }

    /** Whether the collections page's first row shows its picture through the image pipeline. */
    private static boolean collectedPictureShown(com.ixtafen.color.my.MyFragment my) {
        android.view.ViewGroup pager = my.getView().findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            androidx.recyclerview.widget.RecyclerView list = pager.getChildAt(i).findViewById(R.id.recyclerView);
            androidx.recyclerview.widget.RecyclerView.ViewHolder row = list.getAdapter() == my.ownPostsListener ? list.findViewHolderForAdapterPosition(0) : null;
            View picture = row == null ? null : row.itemView.findViewById(R.id.im);
            if (picture instanceof com.facebook.drawee.view.SimpleDraweeView) {
                return picture.getWidth() > 0 && ((com.facebook.drawee.view.SimpleDraweeView) picture).getHierarchy().hasImage();
            }
        }
        return false;
    }

    private static java.util.List<String> listed(String uid, boolean followers) {
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), FollowActivity.class)
                .putExtra("EXTRA_UID", uid).putExtra("EXTRA_FOLLOWER", followers);
        FollowActivity screen = Robolectric.buildActivity(FollowActivity.class, intent).setup().get();
        com.ixtafen.color.inspiration.FollowListAdapter list = (com.ixtafen.color.inspiration.FollowListAdapter) screen.recyclerView.getAdapter();
        waitFor(() -> !list.users.isEmpty());
        java.util.List<String> uids = new java.util.ArrayList<>();
        for (Object user : list.users) uids.add(((app.model.UserInfo) user).uid);
        return uids;
    }

    private Map<String, Object> post() {
        return Backend.document("posts", key);
    }

    @Test
    public void eachEmojiCellShowsAndInsertsOneWholeEmoji() {
        activity.comment.requestFocus();
        androidx.recyclerview.widget.RecyclerView emojis = activity.emojiContainer;
        emojis.measure(android.view.View.MeasureSpec.makeMeasureSpec(4000, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.EXACTLY));
        emojis.layout(0, 0, 4000, 200);
        assertEquals(8, emojis.getChildCount());
        for (int i = 0; i < 8; i++) {
            CharSequence cell = ((android.widget.TextView) emojis.getChildAt(i)).getText();
            assertEquals(1, Character.codePointCount(cell, 0, cell.length()));
        }
        emojis.getChildAt(0).performClick();
        assertEquals("🔥", activity.comment.getText().toString());
    }

    private CommentActivity.Adapter.ViewHolder holder(int position) {
        activity.recyclerView.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return (CommentActivity.Adapter.ViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Replies to the first comment through its Reply and Send, until the post holds {@code comments} comments. */
    private void replyToTheFirstComment(String text, int comments) {
        press(holder(1).reply);
        activity.comment.append(text);
        press(activity.send);
        // Send is enabled again once the screen has the answer.
        waitFor(() -> ((Map) post().get("comments")).size() == comments && activity.send.isEnabled());
    }

    /** The first comment's thread is open under "Hide replies 2", its second reply ending with {@code text}. */
    private void assertFirstThreadOpenWith(String text) {
        CommentActivity.Adapter.ViewHolder thread = holder(1);
        assertTrue(thread.replys.isShown());
        assertEquals("- " + activity.getString(R.string.hide_replies, "2"), thread.viewOther.getText().toString());
        CommentActivity.Adapter.ViewHolder reply = (CommentActivity.Adapter.ViewHolder) thread.replys.findViewHolderForAdapterPosition(1);
        assertTrue(reply.content.isShown());
        assertTrue(reply.content.getText().toString().endsWith(text));
    }

    /** Taps a control as a user does: a disabled one would refuse, so it must be enabled. */
    public static void press(View control) {
        assertTrue(control.isEnabled());
        control.performClick();
    }

    /** The screen's calls run on the io scheduler and answer on the main looper. */
    public static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }
}
