package com.ixtafen.color.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.inapp.incolor.R;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.data.Book;
import com.ixtafen.color.main.AllFragment;
import com.ixtafen.color.main.MainAdapter$ViewHolder;
import com.ixtafen.color.series.SeriesAdapter$ViewHolder;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import start.ProgramStart;

/** Issue 8: the library tab has a page for each book tag, and that page lists the tag's books; its pickup page lists the picked pictures. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTabTest {

    @Test
    public void libraryTagPageListsItsBooks() throws Exception {
        ProgramStart.startProviders();
        Book book = new Book();
        book.setId(902);
        book.setName("Harbour");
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
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.add(String.valueOf(pager.getAdapter().getPageTitle(i)));
        }
        pager.setCurrentItem(titles.indexOf("Harbour"));
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        List<String> covers = new ArrayList<>();
        for (RecyclerView list : lists(pager, new ArrayList<>())) {
            for (int i = 0; i < list.getChildCount(); i++) {
                Object holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof SeriesAdapter$ViewHolder && ((SeriesAdapter$ViewHolder) holder).im != null) {
                    covers.add(String.valueOf(((SeriesAdapter$ViewHolder) holder).im.getController()));
                }
            }
        }
        realm.beginTransaction();
        realm.where(Book.class).equalTo("id", 902).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        assertTrue(titles.toString(), titles.contains("Harbour"));
        assertTrue(covers.toString(), covers.stream().anyMatch(c -> c.contains("harbour.webp")));
    }

    @Test
    public void pickupPageListsThePicturesThePickupsName() throws Exception {
        ProgramStart.startProviders();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTab(1, null);
        AllFragment pickup = null;
        for (int i = 0; i < 10 && (pickup == null || pickup.adapter.gridPatterns == null); i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            Thread.sleep(200); // the catalogue loads on a worker thread
            pickup = ((com.ixtafen.color.main.MainFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer)).allFragment;
        }
        pickup.recyclerView.scrollToPosition(pickup.adapter.getItemCount() - 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<String> pictures = new ArrayList<>();
        for (int i = 0; i < pickup.recyclerView.getChildCount(); i++) {
            MainAdapter$ViewHolder holder = (MainAdapter$ViewHolder) pickup.recyclerView.getChildViewHolder(pickup.recyclerView.getChildAt(i));
            if (holder.getItemViewType() == 0) {
                pictures.add(String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) holder.im).getController()).replaceAll("(?s).*thumb%2F([\\w-]+).*", "$1"));
            }
        }
        // The bundled pickups name the catalogue's ad page.
        assertEquals(List.of("sample-circle"), pictures);
    }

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
