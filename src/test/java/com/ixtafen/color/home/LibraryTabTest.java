/*
 * Drives the library tab, which selectTab(1, ...) opens on MainActivity. The tests seed the
 * default Realm with a book or a picture, idle the main looper so pages bind, and walk the view
 * tree with lists() to reach each RecyclerView's holders. The Realm instance and
 * RemoteDataSource's cached catalogue outlive a single test. Tests that seed rows therefore delete
 * them before asserting, and they clear the cache with forgetCatalogue so the next test reads from
 * the store again. Images are identified by the string form of their drawee controller, which
 * includes the image address.
 */
package com.ixtafen.color.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;
import com.ixtafen.color.CommentActivityTest;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.data.source.remote.RemoteDataSource;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.main.MainAdapter$ViewHolder;
import com.ixtafen.color.series.SeriesAdapter$ViewHolder;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.util.AppConfig;
import prefs.PrefsUtil;
import start.ProgramStart;

/** The library tab has a page for each book tag, and that page lists the tag's books; its pickup page lists the picked pictures. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest {

    @Test
    public void libraryTagPageListsItsBooks() throws Exception {
        // Providers must be started before Realm or the activity is used.
        ProgramStart.startProviders();
        Book book = new Book();
        book.setId(902);
        book.setName("Harbour");
        // The book's tag becomes a library page title, and the test looks that title up.
        book.setTags("Harbour");
        book.setVersion(2);
        book.setCoverUri("file:///harbour.webp");
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(book);
        realm.commitTransaction();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(1, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        List<String> titles = new ArrayList<>();
        // Gathers every page title from the pager's adapter, in order.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        // The index of the tag's title selects that tag's page.
        pager.setCurrentItem(titles.indexOf("Harbour"));
        // Five one-second idles give the selected page time to query and bind its books.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        List<String> covers = new ArrayList<>();
        // Searches every RecyclerView under the pager, adjacent pages included, for series holders
        // with a cover image.
        for (RecyclerView list : lists(pager, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof SeriesAdapter$ViewHolder && ((SeriesAdapter$ViewHolder) holder).im != null) {
                    covers.add(String.valueOf(((SeriesAdapter$ViewHolder) holder).im.getController()));
                }
            }
        }
        // The book is deleted before the assertions, so a failing assertion does not leave it for
        // later tests.
        realm.beginTransaction();
        realm.where(Book.class).equalTo("id", 902).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        assertTrue(titles.toString(), titles.contains("Harbour"));
        assertTrue(covers.toString(), covers.stream().anyMatch(c -> c.contains("harbour.webp")));
    }

    /** A ticket spent on the Artist page's locked picture (10 tickets, once) unlocks it there, and it opens. */
    @Test
    public void aTicketOnTheArtistPageUnlocksThePicture() throws Exception {
        ProgramStart.startProviders();
        Pattern pattern = new Pattern();
        pattern.setUid("artist-locked");
        pattern.setName("artist-locked");
        pattern.setBookId(1000000);
        pattern.setTags("artist");
        pattern.setThumbUri("file:///artist-locked.webp");
        // Access flag 2 is the locked state here: the test expects the VIP badge to hide only
        // after a ticket is spent.
        pattern.setAccessFlag(2);
        pattern.setRatio(1);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.copyToRealm(pattern));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(1, null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Page 1 is the Artist page that lists pictures tagged "artist".
        pager.setCurrentItem(1);
        // The ticket balance is read before the purchase so the cost of 10 can be checked
        // afterwards.
        long tickets = com.ixtafen.color.UserSession.getInstance(activity).getTicketCount();
        // Pressing the locked picture opens a confirmation fragment tagged "popup" under the main
        // fragment; its OK button spends the ticket.
        CommentActivityTest.press(picture(pager).im);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Fragment main = activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        CommentActivityTest.press(main.getChildFragmentManager().findFragmentByTag("popup").getView().findViewById(R.id.popup_ok));
        // The holder is looked up again after the unlock, because the list may rebind its rows.
        SeriesAdapter$ViewHolder holder = picture(pager);
        // The cleanup runs before the assertions so a failure leaves neither the picture nor the
        // cached catalogue behind.
        realm.executeTransaction(r -> r.where(Pattern.class).equalTo("uid", "artist-locked").findAll().deleteAllFromRealm());
        forgetCatalogue();
        assertEquals(tickets - 10, com.ixtafen.color.UserSession.getInstance(activity).getTicketCount());
        assertEquals(android.view.View.GONE, holder.vipBadge.getVisibility());
        CommentActivityTest.press(holder.im);
        assertEquals("com.ixtafen.color.color.ColorActivity", org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The shown holder of the picture "artist-locked", once the pages have loaded. */
    private static SeriesAdapter$ViewHolder picture(ViewPager pager) {
        // Five simulated seconds of idling let the pages bind before the search; it throws if no
        // shown holder's controller mentions the picture.
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        for (RecyclerView list : lists(pager, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof SeriesAdapter$ViewHolder && ((SeriesAdapter$ViewHolder) holder).im != null
                        && String.valueOf(((SeriesAdapter$ViewHolder) holder).im.getController()).contains("artist-locked")) {
                    return (SeriesAdapter$ViewHolder) holder;
                }
            }
        }
        throw new AssertionError("artist-locked is not shown");
    }

    @Test
    public void pickupPageListsThePicturesThePickupsName() throws Exception {
        ProgramStart.startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(1, null);
        AllFragment pickup = null;
        // Polls at most ten times, stopping once the main fragment's pickup list exists and has
        // its grid pictures.
        for (int i = 0; i < 10 && (pickup == null || pickup.adapter.gridPatterns == null); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200); // the catalogue loads on a worker thread
            pickup = ((com.ixtafen.color.main.MainFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)).allFragment;
        }
        // Scrolling to the last position binds the rows at the end, where the grid pictures sit.
        pickup.recyclerView.scrollToPosition(pickup.adapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < pickup.recyclerView.getChildCount(); i++) {
            MainAdapter$ViewHolder holder = (MainAdapter$ViewHolder) pickup.recyclerView.getChildViewHolder(pickup.recyclerView.getChildAt(i));
            // View type 0 marks a picture row; other types are skipped.
            if (holder.getItemViewType() == 0) {
                // (?s) lets .* span line breaks, and %2F is an encoded slash. For an address
                // containing "thumb%2Fsample-circle.webp", the capture of word characters and
                // hyphens gives "sample-circle".
                pictures.add(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) holder.im).getController()).replaceAll("(?s).*thumb%2F([\\w-]+).*", "$1"));
            }
        }
        // The bundled pickups name the catalogue's ad page.
        assertEquals(List.of("sample-circle"), pictures);
    }

    /** The drawer's gallery switch; the library lists the catalogue in either gallery, and the older one's book opens. */
    @Test
    public void drawerSwitchesTheGalleryAndBothListTheCatalogue() throws Exception {
        ProgramStart.startProviders();
        org.robolectric.android.controller.ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        activity.selectTab(1, null);
        // Each pass picks the drawer's change item and confirms the dialog. The assertions expect
        // the first press to leave mode 0 and the second mode 2, with the NEW_VERSION_GALLARY
        // preference true only in mode 2.
        for (int mode : new int[] {0, 2}) {
            ((com.google.android.material.navigation.NavigationView) activity.findViewById(R.id.navigation)).getMenu().performIdentifierAction(R.id.change, 0);
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
            assertEquals(mode, AppConfig.mode);
            assertEquals(mode == 2, PrefsUtil.getBoolean(activity, "NEW_VERSION_GALLARY", true));
            // the older gallery (RemoteDataSource2) lists the pictures as five books, the newer its pickups
            assertEquals(mode == 0 ? List.of("Balloon", "Circle", "Flower", "House", "Shapes") : List.of("sample-circle"), shown(activity));
            if (mode == 0) {
                // its rows are laid out, their lists filled, and the book row at the end opens its book
                RecyclerView rows = ((com.ixtafen.color.main.MainFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)).allFragment.recyclerView;
                rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                // lists() includes the outer list itself; every list found, nested ones too, must
                // have bound children.
                for (RecyclerView list : lists(rows, new ArrayList<>())) assertTrue(list.getChildCount() > 0);
                // The last laid-out row is the book row, and clicking it is expected to start
                // BookActivity with the book "Balloon".
                rows.getChildAt(rows.getChildCount() - 1).performClick();
                android.content.Intent book = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
                assertEquals(com.ixtafen.color.book.BookActivity.class.getName(), book.getComponent().getClassName());
                assertEquals("Balloon", ((Book) book.getParcelableExtra("key_book")).getName());
                // Takes the activity through pause and stop and back to resumed, as on returning
                // from the book, so the next pass's drawer acts on a resumed screen.
                main.pause().stop().restart().start().resume(); // back from the book
            }
        }
        forgetCatalogue();
    }

    /** Drops the catalogue that stays cached with the process, so the next test starts from the store. */
    private static void forgetCatalogue() throws Exception {
        // The catalogue is held in RemoteDataSource's private mainData field; reflection clears it
        // on the singleton.
        java.lang.reflect.Field cached = RemoteDataSource.class.getDeclaredField("mainData");
        cached.setAccessible(true);
        cached.set(RemoteDataSource.getInstance(), null);
    }

    /** The names of the books and grid pictures that the library's first page holds once loaded. */
    private static List<String> shown(MainActivity activity) throws Exception {
        AllFragment all = null;
        // Polls at most 20 times, 200 ms apart, until the first page's adapter holds home data.
        for (int i = 0; i < 20 && (all == null || all.adapter == null || all.adapter.homeData == null); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200); // the catalogue loads on a worker thread
            all = ((com.ixtafen.color.main.MainFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)).allFragment;
        }
        List<String> names = new ArrayList<>();
        // Book names come first, then the grid picture names when there are any. sort(null) puts
        // them in natural order so the comparison does not depend on list order.
        for (Object book : all.adapter.books) names.add(((Book) book).getName());
        if (all.adapter.gridPatterns != null) {
            for (Object pattern : all.adapter.gridPatterns) names.add(((com.ixtafen.color.data.Pattern) pattern).getName());
        }
        names.sort(null);
        return names;
    }

    /**
     * Walks the tree depth first, adding each RecyclerView before any below it, nested ones
     * included. It accumulates into the passed list and returns that same list so callers can
     * iterate it directly.
     */
    public static List<RecyclerView> lists(android.view.View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) found.add((RecyclerView) view);
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                lists(((android.view.ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
