package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;
import com.ixtafen.color.color.Color2Fragment;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.color.ColorScreenTest;
import com.ixtafen.color.color.TintView;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.my.PixelArtActivity;
import com.ixtafen.color.widget.ContextMenuManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.realm.Realm;
import io.realm.RealmQuery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import localserver.Backend;

/** The create, inspiration and my-works tabs of the bottom navigation open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        start.ProgramStart.startProviders();
    }

    /** Opens the main screen and presses a tab of its bottom navigation; waits for the tab's loads. */
    private View open(int tab) throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.bottomNavigationView.getViewAtPosition(tab).performClick();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(100);
        }
        // The subscription page the main screen opens once a launch is not what the tab leads to.
        shadowOf(activity).clearNextStartedActivities();
        return activity.getFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
    }

    private String nextScreen() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void createTabListsTheToolsAndOpensPixelArt() throws Exception {
        RecyclerView tools = open(2).findViewById(R.id.recyclerView2);
        assertEquals(4, tools.getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        tools.getChildAt(2).performClick();
        assertEquals(PixelArtActivity.class.getName(), nextScreen());
    }

    /** Pixel art's tool sheet takes a tap on the bucket, whose dot then shows and whose tap fills the board. */
    @Test
    public void pixelArtBucketPickedFromTheToolSheetFillsTheBoard() throws Exception {
        press(((RecyclerView) open(2).findViewById(R.id.recyclerView2)).getChildAt(2));
        PixelArtActivity pixel = Robolectric.buildActivity(PixelArtActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        press(pixel.findViewById(R.id.tool));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View bucket = pixel.findViewById(R.id.bucket);
        tap(bucket, bucket.getWidth() / 2f, bucket.getHeight() / 2f);
        assertEquals(0, ((android.widget.ImageView) pixel.findViewById(R.id.tool)).getDrawable().getLevel());
        ixtafen.com.createboard.view.CreateBoardView board = pixel.findViewById(R.id.paintBoard);
        tap(board, board.targetX + board.scale * board.columns / 2, board.targetY + board.scale * board.rows / 2);
        assertEquals(board.columns * board.rows, board.pixelCount);
        assertEquals(pixel.selectedColor, board.pixelBitmap.getPixel(board.offsetCol, board.offsetRow));
    }

    /** A finger's tap at (x, y) of a view, handed down from the window as a touch is. */
    private static void tap(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            long now = android.os.SystemClock.uptimeMillis();
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Hot and trending rank the most liked first; a like there counts one more on the post and the server. */
    @Test
    public void inspirationTabShowsTheServersPostAndOpensIt() throws Exception {
        UserSession session = UserSession.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        session.setUid("viewer7");
        session.setAuthLogin(true);
        String key = Backend.newKey();
        for (String name : new String[]{"Painter Seven", "Painter Six"}) {
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("patternName", "sample-house");
            post.put("imageName", "img7");
            post.put("userUid", "artist7");
            post.put("userName", name);
            post.put("createdAt", System.currentTimeMillis() - (name.endsWith("Seven") ? 60000 : 0));
            if (name.endsWith("Seven")) {
                // Two likes, as the server keeps them.
                post.put("likes", new LinkedHashMap<>(Map.of("a", true, "b", true)));
                post.put("likesCount", -2L);
            }
            Backend.putDocument("posts", name.endsWith("Seven") ? key : Backend.newKey(), post);
        }
        ViewPager pager = open(3).findViewById(R.id.viewPager);
        RecyclerView hot = pager.getChildAt(0).findViewById(R.id.recyclerView);
        View row = hot.getChildAt(0);
        assertTrue(texts(row).contains("Painter Seven"));
        row.findViewById(R.id.hideClickView).performClick();
        CommentActivityTest.waitFor(() -> Backend.document("posts", key).get("likesCount").equals(-3L)
                && "3".equals(((TextView) row.findViewById(R.id.likes)).getText().toString()));
        row.findViewById(R.id.im).performClick();
        assertEquals(CommentActivity.class.getName(), nextScreen());
        // the trending list (RecentPostsActivity) ranks them too, though Painter Six is newer
        com.ixtafen.color.inspiration.RecentPostsActivity recent = Robolectric.buildActivity(com.ixtafen.color.inspiration.RecentPostsActivity.class).setup().get();
        CommentActivityTest.waitFor(() -> !recent.adapter.items.isEmpty());
        assertEquals("Painter Seven", ((com.ixtafen.color.data.Post) recent.adapter.items.get(0)).userName);
    }

    /** A hot load whose answer lacks the trending list leaves none of the rows it dropped on screen. */
    @Test
    public void aHotLoadWithoutTrendingLeavesNoStaleRows() throws Exception {
        Backend.putDocument("posts", Backend.newKey(), new LinkedHashMap<>(Map.of("patternName", "sample-house",
                "imageName", "img9", "userUid", "artist9", "userName", "Painter Nine", "createdAt", 1L)));
        ViewPager pager = open(3).findViewById(R.id.viewPager);
        RecyclerView hot = pager.getChildAt(0).findViewById(R.id.recyclerView);
        assertTrue(hot.getChildCount() > 0);
        ((com.ixtafen.color.inspiration.InspirationPagerAdapter) pager.getAdapter()).fragment.hotAdapter.onDataLoaded("{\"hotArtist\": []}");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, hot.getChildCount());
    }

    /** Signed out, Inspiration's Discover shows the server's post and Following says no one is followed. */
    @Test
    public void inspirationSignedOutShowsDiscoverAndNoFollowing() throws Exception {
        Backend.putDocument("posts", Backend.newKey(), new LinkedHashMap<>(Map.of("patternName", "sample-house",
                "imageName", "img8", "userUid", "artist8", "userName", "Painter Eight", "createdAt", 1L)));
        View inspiration = open(3);
        ViewPager pager = inspiration.findViewById(R.id.viewPager);
        press(((com.google.android.material.tabs.TabLayout) inspiration.findViewById(R.id.tabLayout)).getTabAt(1).view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(texts(pager.getChildAt(1)).contains("Painter Eight"));
        assertTrue(texts(pager.getChildAt(2)).contains(activity.getString(R.string.no_following)));
    }

    /** A finished work as the coloring screen saves it: its row, its snapshot and paint (8 px) and its line art (6 px). */
    static void saveWork(String name, String unlocks) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        Pattern work = new Pattern();
        work.setUid(java.util.UUID.randomUUID().toString());
        work.setName(name);
        work.setPaintPath(png(8));
        work.setSnapshotPath(work.getPaintPath());
        work.setArtUri("file://" + png(6));
        work.setUnlockBrushes(unlocks);
        work.setUpdatedAt(System.currentTimeMillis());
        work.setAccessFlag(1);
        realm.copyToRealm(work);
        realm.commitTransaction();
    }

    private static String png(int size) throws Exception {
        java.io.File file = java.io.File.createTempFile("work", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private RecyclerView myWorks() throws Exception {
        ViewPager pager = open(4).findViewById(R.id.viewPager);
        return pager.getChildAt(0).findViewById(R.id.recyclerView);
    }

    @Test
    public void myTabListsASavedWorkAndOpensIt() throws Exception {
        saveWork("my-saved-work", "");
        RecyclerView works = myWorks();
        assertEquals(1, works.getAdapter().getItemCount());
        press(works.getChildAt(0));
        assertEquals(ColorActivity.class.getName(), nextScreen());
    }

    @Test
    public void myWorkSetAsWallpaperOpensTheLiveWallpaperScreen() throws Exception {
        saveWork("pixel-my-wall", "");
        press(myWorks().getChildAt(0).findViewById(R.id.menu));
        press(activity.findViewById(R.id.setWallpaperButton));
        CommentActivityTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    /** Robolectric has no print service: the picture of each print job started. */
    @Implements(PrintManager.class)
    public static class PrintJobs {
        static final List<Bitmap> printed = new ArrayList<>();

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            printed.add(ReflectionHelpers.getField(adapter, "mBitmap"));
            return null;
        }
    }

    /** The print sheet prints the coloured work (the paint's 8 px) or its line art (6 px); the avatar stays. */
    @Test
    @Config(shadows = PrintJobs.class)
    public void myWorkPrintsTheColouredWorkOrItsLineArt() throws Exception {
        saveWork("my-print", "print");
        printBothChoices();
        assertEquals(8, PrintJobs.printed.get(0).getWidth());
        assertEquals(6, PrintJobs.printed.get(1).getWidth());
        assertFalse(UserAgent.getInstance().getLocalAvatarFile().exists());
    }

    /** Presses Print on My works' first work, then each choice of the print sheet: the coloured work, then its line art. */
    private void printBothChoices() throws Exception {
        PrintJobs.printed.clear();
        RecyclerView works = myWorks();
        int[] choices = {R.id.work, R.id.raw};
        for (int i = 0; i < 2; i++) {
            press(works.getChildAt(0).findViewById(R.id.menu));
            press(activity.findViewById(R.id.printVipButton));
            press(ShadowDialog.getLatestDialog().findViewById(choices[i]));
            int jobs = i + 1;
            CommentActivityTest.waitFor(() -> PrintJobs.printed.size() == jobs && !ContextMenuManager.getInstance().isContextMenuShowing());
        }
    }

    /** A page picture, its art traced to an SVG when it is opened for coloring, painted and saved, prints its colours under the lines, or its lines alone. */
    @Test
    @Config(shadows = PrintJobs.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void myWorkWithSvgArtPrintsItsColoursOrItsLines() throws Exception {
        open(0);  // the home list syncs the catalogue
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<Pattern> balloon = realm.where(Pattern.class).equalTo("name", "sample-balloon").equalTo("bookId", 1000001);
        CommentActivityTest.waitFor(() -> balloon.findFirst() != null);
        ColorActivity coloring = ColorScreenTest.show(balloon.findFirst()).get();
        Color2Fragment screen = (Color2Fragment) coloring.getFragmentManager().findFragmentById(R.id.container);
        CommentActivityTest.waitFor(() -> screen.canEdit);
        // A tap inside the balloon (a circle about (64, 50) of its 128 px) fills it.
        TintView board = screen.getView().findViewById(R.id.tintView);
        int s = board.indexBitmap.getWidth() / 128;
        ColorScreenTest.touch(board, new int[]{64 * s, 50 * s});
        CommentActivityTest.waitFor(() -> board.fillBitmap.getPixel(64 * s, 50 * s) == board.color);
        press(screen.getView().findViewById(R.id.save));
        CommentActivityTest.waitFor(() -> !screen.saving);
        assertTrue(balloon.findFirst().getArtUri().startsWith("file:"));
        realm.executeTransaction(r -> balloon.findFirst().setUnlockBrushes("print"));

        printBothChoices();
        // The prints are the picture's 128 px: the balloon's middle holds the paint, or nothing on
        // the line art; its left edge (x 34) is a line on both.
        Bitmap coloured = PrintJobs.printed.get(0), lines = PrintJobs.printed.get(1);
        assertEquals(board.color, coloured.getPixel(64, 50));
        assertEquals(0xff000000, coloured.getPixel(34, 50));
        assertEquals(0, lines.getPixel(64, 50));
        assertEquals(0xff000000, lines.getPixel(34, 50));
    }

    /** An AI work as the AI screens keep it: on the server and in the store, its art an SVG (12 px, a black square top left), not yet colored. */
    private static String saveAiWork() throws Exception {
        String id = Backend.newKey(), onServer = "genworks/" + UserSession.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getUid() + "/" + id;
        Backend.set(onServer, new LinkedHashMap<>(Map.of("id", id, "prompt", "a cat", "ratio", 1.0)));
        java.io.File svg = java.io.File.createTempFile("aiwork", ".svg");
        java.nio.file.Files.writeString(svg.toPath(), "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"12\" height=\"12\"><rect width=\"6\" height=\"6\"/></svg>");
        String thumb = "file://" + png(6);
        Realm.getDefaultInstance().executeTransaction(realm -> {
            Pattern work = realm.createObject(Pattern.class, java.util.UUID.randomUUID().toString());
            work.setName("ai-" + id);
            work.setBookId(-2);
            work.setHasSvg(true);
            work.setArtUri(android.net.Uri.fromFile(svg).toString());
            work.setThumbUri(thumb);
            work.setUnlockBrushes("print");
            work.setAccessFlag(1);
            work.setUpdatedAt(System.currentTimeMillis());
        });
        return onServer;
    }

    /** A profile answer that lacks a counter still shows the name and hides the progress bar. */
    @Test
    public void myTabProfileWithoutACounterStillLoads() throws Exception {
        View my = open(4);
        new com.ixtafen.color.my.ProfileInfoSubscriber((com.ixtafen.color.my.MyFragment) activity.getFragmentManager()
                .findFragmentById(R.id.fragmentContainer)).onNext("{\"name\":\"Ann\",\"posts\":2}");
        assertEquals("Ann", ((TextView) my.findViewById(R.id.user_name)).getText().toString());
        assertEquals(View.GONE, my.findViewById(R.id.progressBar).getVisibility());
    }

    /** The My tab's CREATE page, pressed on its tab. */
    private RecyclerView createPage() throws Exception {
        View my = open(4);
        press(((com.google.android.material.tabs.TabLayout) my.findViewById(R.id.tabLayout)).getTabAt(1).view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ((ViewPager) my.findViewById(R.id.viewPager)).getChildAt(1).findViewById(R.id.recyclerView);
    }

    /** "Print the colored work" of an AI work not yet colored prints its picture, as its line art is drawn. */
    @Test
    @Config(shadows = PrintJobs.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewAiWorksColoredPrintIsItsPicture() throws Exception {
        PrintJobs.printed.clear();
        saveAiWork();
        press(createPage().getChildAt(0).findViewById(R.id.menu));
        press(activity.findViewById(R.id.printVipButton));
        press(ShadowDialog.getLatestDialog().findViewById(R.id.work));
        CommentActivityTest.waitFor(() -> PrintJobs.printed.size() == 1);
        assertEquals(12, PrintJobs.printed.get(0).getWidth());
        assertEquals(0xff000000, PrintJobs.printed.get(0).getPixel(2, 2));
        assertEquals(0xffffffff, PrintJobs.printed.get(0).getPixel(9, 2));
    }

    /** An AI work deleted on the CREATE page is gone from the server. */
    @Test
    public void aDeletedAiWorkIsGoneFromTheServer() throws Exception {
        String onServer = saveAiWork();
        press(createPage().getChildAt(0).findViewById(R.id.menu));
        press(activity.findViewById(R.id.deleteButton));
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        CommentActivityTest.waitFor(() -> Backend.get(onServer) == null);
    }

    /** A free user's Print asks for a rewarded video; cancel leaves it locked, the reward prints. */
    @Test
    @Config(shadows = PrintJobs.class)
    public void aFreeUsersPrintWaitsForTheRewardedVideo() throws Exception {
        PrintJobs.printed.clear();
        saveWork("my-free-print", "");
        View menu = myWorks().getChildAt(0).findViewById(R.id.menu);
        CommentActivityTest.waitFor(() -> config.RemoteConfig.hasVideoAd("pause"));
        for (int answer : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            press(menu);
            press(activity.findViewById(R.id.printButton));
            press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(answer));
            CommentActivityTest.waitFor(() -> !ContextMenuManager.getInstance().isContextMenuShowing());
            assertEquals(answer == DialogInterface.BUTTON_POSITIVE, ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        }
        press(ShadowDialog.getLatestDialog().findViewById(R.id.work));
        CommentActivityTest.waitFor(() -> PrintJobs.printed.size() == 1);
    }

    /** A user's press: the control is on screen and enabled. */
    static void press(View view) {
        assertTrue(view.isShown());
        CommentActivityTest.press(view);
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) all.append(((TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
