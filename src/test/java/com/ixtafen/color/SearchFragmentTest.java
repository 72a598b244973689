/*
 * Drives the search screen on the main looper: a local broadcast opens the fragment, text typed
 * into its box fills the adapter with suggestion rows, and a search action from the keyboard runs
 * a query. Each adapter row is reduced to a "type:text" string, so suggestion rows (type 2) can be
 * told apart from recent-search rows (type 0). The polling helper idles the looper between sleeps
 * so that results posted back to the main thread can land. The search result is then checked on
 * screen and in Realm.
 */
package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.inapp.incolor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.model.TextEntry;
import app.repository.RemoteSourceSelector;
import io.realm.Realm;

/**
 * Typing offers the words of assets/dict.json; a search finds the catalogue's picture and
 * is kept and listed the next time.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of building any activity.
        start.ProgramStart.startProviders();
    }

    private static List<String> texts(SearchFragment fragment) {
        List<String> texts = new ArrayList<>();
        // Every item is cast to ItemInfo, so a row of any other type throws ClassCastException;
        // the strings look like "2:cat".
        for (Object item : fragment.adapter.items) texts.add(((ItemInfo) item).type + ":" + ((ItemInfo) item).text);
        return texts;
    }

    private static SearchFragment open(MainActivity activity) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_SEARCH"));
        // The broadcast is delivered only when the main looper is idled, so the fragment lookup
        // has to come after this line.
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds in all, and returns without
        // error on timeout, so the caller's assertion reports any failure.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean found(SearchFragment fragment) {
        // The search result is recognised by its summary, sample-circle, not by its text.
        for (Object item : fragment.adapter.items) if ("sample-circle".equals(((ItemInfo) item).summary)) return true;
        return false;
    }

    @Test
    public void suggestionsSearchAndRecentSearches() throws Exception {
        // Only getAll is triggered here; the subscribe action does nothing with the catalogue it
        // receives.
        RemoteSourceSelector.getInstance().getAll().subscribe((util.functional.SingleArgAction) catalogue -> { });
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFragment search = open(activity);
        search.search.setText("ca");
        await(() -> texts(search).contains("2:cat"));
        // The prefix "ca" must give exactly these three suggestions, in this order.
        assertEquals(List.of("2:cat", "2:castle", "2:cake"), texts(search));

        search.search.setText("circle");
        search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for the result row and for exactly one stored TextEntry, the kept search.
        await(() -> found(search) && Realm.getDefaultInstance().where(TextEntry.class).count() == 1);
        assertTrue(found(search));
        activity.getFragmentManager().popBackStackImmediate();
        // Reopening builds a new fragment, and its first row must be the kept search, with type 0.
        assertEquals("0:circle", texts(open(activity)).get(0));
    }
}
