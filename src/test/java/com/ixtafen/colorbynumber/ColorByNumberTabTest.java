package com.ixtafen.colorbynumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.ixtafen.color.CommentActivityTest.press;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixtafen.color.CommentActivityTest;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.color.ColorScreenTest;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.color.share.ShareFragment;
import com.ixtafen.color.share.ShareFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.color.ui.ActivityActionRunnable;
import app.color.ui.ThemeAdapter;
import io.realm.Realm;

/**
 * The color-by-number tab: its pages list the bundled catalogue (the tables "Theme" and
 * "Work", read as Artwork and ArtworkRecord), a picture opens the coloring screen, and the screen's second-generation savers
 * write that stored row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ColorByNumberTabTest {

    @Test
    public void tabListsTheCatalogueAndATapOpensThePicture() throws Exception {
        Intent started = openPicture();
        assertEquals(ColorByNumberActivity_.class.getName(), started.getComponent().getClassName());
        assertEquals(Realm.getDefaultInstance().where(Work.class).equalTo("name", "sample-circle").findFirst().getId(),
                started.getStringExtra("id"));
    }

    /** The tab opens on ALL, the category pictures; the category's page follows THEME and its picture fills by number. */
    @Test
    public void allAndCategoryPagesListTheCategoryPicturesOneFillsByNumber() throws Exception {
        MainActivity main = openTab().get();
        ViewPager pager = main.findViewById(R.id.viewPager);
        assertEquals(10, shownPage(pager).getAdapter().getItemCount());
        com.google.android.material.tabs.TabLayout tabs = main.findViewById(R.id.tabLayout);
        assertEquals("Basics", tabs.getTabAt(2).getText().toString());
        assertTrue(tabs.getTabAt(2).view.isShown());
        press(tabs.getTabAt(2).view);
        ColorScreenTest.idle();
        RecyclerView basics = shownPage(pager);
        assertEquals(10, basics.getAdapter().getItemCount());
        assertTrue(basics.findViewHolderForAdapterPosition(0).itemView.isShown());
        press(basics.findViewHolderForAdapterPosition(0).itemView);
        ColorByNumberActivity_ screen = ColorByNumberScreenTest.open(shadowOf(main).getNextStartedActivity()).get();
        assertEquals("basic-1", screen.getWork().getName());
        ColorByNumberScreenTest.tapNumber(screen, 1);
        assertEquals(1, screen.colorView.colorView.getFillCount());
    }

    /** A locked Basics picture's video unlocks it: the badge goes, and a tap opens it. */
    @Test
    public void lockedBasicsPictureUnlocksAfterTheVideo() throws Exception {
        MainActivity main = openTab().get();
        CommentActivityTest.waitFor(() -> ads.AdManager.hasVideoAd("pause"));
        press(((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).view);
        ColorScreenTest.idle();
        RecyclerView basics = shownPage(main.findViewById(R.id.viewPager));
        press(basics.findViewHolderForAdapterPosition(2).itemView);
        press(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.watch_ad));
        ColorScreenTest.idle();
        app.color.ui.ImageViewHolder holder = (app.color.ui.ImageViewHolder) basics.findViewHolderForAdapterPosition(2);
        assertEquals(android.view.View.GONE, holder.getBadge().getVisibility());
        press(holder.itemView);
        assertEquals("basic-3", ColorByNumberScreenTest.open(shadowOf(main).getNextStartedActivity()).get().getWork().getName());
    }

    /** After the theme page is left by Back, a Basics picture filled by number reaches its share screen by Done. */
    @Test
    public void afterThemePageLeftByBackAFinishedPictureOpensItsShareScreen() throws Exception {
        ActivityController<MainActivity> tab = openTab();
        MainActivity main = tab.get();
        ActivityController<ThemeActivity> theme = openTheme(main);
        tab.pause().stop();
        theme.get().onBackPressed();
        theme.pause();
        tab.restart().start().resume();
        theme.stop().destroy();
        ColorByNumberActivity_ screen = openBasic(main, 1);
        assertEquals("basic-2", screen.getWork().getName());
        android.view.View done = screen.findViewById(R.id.done);
        for (int i = 0; i < 20 && !done.isShown(); i++) ColorByNumberScreenTest.tapNumber(screen, screen.colorView.colorView.getCurrentNumber());
        press(done);
        CommentActivityTest.waitFor(screen::getShareStarted);
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), started.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, started).setup().visible().get();
        share.getWindow().getDecorView().getViewRootImpl().dispatchAppVisibility(true);
        CommentActivityTest.waitFor(() -> ((SimpleDraweeView) share.findViewById(R.id.drawee)).getHierarchy().hasImage());
        assertTrue(((SimpleDraweeView) share.findViewById(R.id.drawee)).getHierarchy().hasImage());
        // Past the effects (the toolbar's Done), Save writes the picture, its lines over its colours, to the album.
        ShareFragment fragment = (ShareFragment) share.getFragmentManager().findFragmentById(R.id.container);
        ((androidx.appcompat.widget.Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.done, 0);
        ColorScreenTest.idle();
        android.graphics.Bitmap saved = ShareFragmentTest.saveToAlbum(fragment);
        assertEquals(0xff000000, saved.getPixel(saved.getWidth() * 44 / 128, saved.getHeight() / 2));  // basic-2's inner square's left line
    }

    /** A picture stored while the ALL page and a theme's page are shown reaches both lists, before and after a tap on a picture. */
    @Test
    public void picturesStoredWhileShownReachTheirLists() throws Exception {
        MainActivity main = openTab().get();
        RecyclerView all = shownPage(main.findViewById(R.id.viewPager));
        RecyclerView works = openTheme(main).get().findViewById(R.id.recyclerView);
        int[] reloads = {0};
        RecyclerView.AdapterDataObserver counter = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        };
        all.getAdapter().registerAdapterDataObserver(counter);
        works.getAdapter().registerAdapterDataObserver(counter);
        storeWork("added-1");
        assertEquals(2, reloads[0]);
        press(all.getChildAt(0));  // the tab is behind the theme, so its page is not laid out again
        press(works.findViewHolderForAdapterPosition(0).itemView);
        storeWork("added-2");
        assertEquals(4, reloads[0]);
        assertEquals(5, works.getAdapter().getItemCount());
    }

    /** A category picture in the theme, newest of all and opened before, stored as the catalogue's update stores one. */
    private static void storeWork(String name) {
        Realm.getDefaultInstance().executeTransaction(r -> {
            Work circle = r.where(Work.class).equalTo("name", "sample-circle").findFirst();
            Work work = r.createObject(Work.class, name);
            work.name = name;
            work.category = r.where(Work.class).equalTo("name", "basic-1").findFirst().category;
            work.themeOrCategoryKey = circle.themeOrCategoryKey;
            work.thumbUri = circle.thumbUri;
            work.createdAt = Long.MAX_VALUE / 2;
            work.updatedAt = work.createdAt + 1;
        });
        ColorScreenTest.idle();
    }

    /** The pager's current page (laid out at its position; the smooth scroll to it needs drawing). */
    private static RecyclerView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) return (RecyclerView) pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** A locked picture offers its unlock (video or subscription) to a free user. */
    @Test
    public void lockedPictureShowsItsUnlockDialog() throws Exception {
        ThemeActivity theme = openTheme(openTab().get()).get();
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.where(Work.class).equalTo("name", "sample-circle").findFirst().accessFlag = 1);
        RecyclerView works = theme.findViewById(R.id.recyclerView);
        works.getAdapter().notifyDataSetChanged();
        ColorScreenTest.idle();
        works.findViewHolderForAdapterPosition(0).itemView.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.upgrade).performClick();
        assertEquals(com.ixtafen.color.PremiumActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
    }

    /** The theme's first picture tapped: what it starts. */
    static Intent openPicture() throws Exception {
        ThemeActivity theme = openTheme(openTab().get()).get();
        RecyclerView works = theme.findViewById(R.id.recyclerView);
        assertEquals(3, works.getAdapter().getItemCount());
        press(works.findViewHolderForAdapterPosition(0).itemView);
        return shadowOf(theme).getNextStartedActivity();
    }

    /** The color-by-number tab, from the library's radio row. */
    public static ActivityController<MainActivity> openTab() throws Exception {
        ColorByNumberScreenTest.newProcess();
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = tab.get();
        // The library's radio row (TagChangeListener) switches the library to the color-by-number list.
        main.selectTab(1, null);
        ColorScreenTest.idle();
        press(main.findViewById(R.id.color_by_number));
        ColorScreenTest.idle();
        return tab;
    }

    /** The Basics page's picture at the position, tapped, its screen loaded. */
    public static ColorByNumberActivity_ openBasic(MainActivity main, int position) {
        android.view.View tab = ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).view;
        assertTrue(tab.isShown());
        press(tab);
        ColorScreenTest.idle();
        android.view.View picture = shownPage(main.findViewById(R.id.viewPager)).findViewHolderForAdapterPosition(position).itemView;
        assertTrue(picture.isShown());
        press(picture);
        return ColorByNumberScreenTest.open(shadowOf(main).getNextStartedActivity()).get();
    }

    /** The theme page lists the bundled catalogue's one theme (Shapes, three pictures). */
    private static ActivityController<ThemeActivity> openTheme(MainActivity main) throws Exception {
        ViewPager pager = main.findViewById(R.id.viewPager);
        RecyclerView themes = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (((RecyclerView) pager.getChildAt(i)).getAdapter() instanceof ThemeAdapter) themes = (RecyclerView) pager.getChildAt(i);
        }
        assertEquals(1, themes.getAdapter().getItemCount());
        press(themes.findViewHolderForAdapterPosition(0).itemView);

        ActivityController<ThemeActivity> theme = Robolectric.buildActivity(ThemeActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        ColorScreenTest.idle();
        return theme;
    }

    @Test
    public void paletteUnlockRewardIsStoredOnThePictureAndKeptOnReopen() throws Exception {
        ActivityController<ColorByNumberActivity_> first = ColorByNumberScreenTest.open();
        // What the palette's unlock dialog runs once its rewarded ad pays (DialogClickListener, 3).
        new ActivityActionRunnable(first.get(), 6).run();
        ColorScreenTest.idle();
        Work row = Realm.getDefaultInstance().where(Work.class).equalTo("name", "sample-circle").findFirst();
        assertEquals(1, row.unlockFlags & 1);
        first.pause().stop().destroy();
        assertTrue(ColorByNumberScreenTest.open().get().getPaletteUnlocked());
    }
}
