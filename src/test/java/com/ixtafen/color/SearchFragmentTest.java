package com.ixtafen.color;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.inapp.incolor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.model.TextEntry;
import io.realm.Realm;

/** Issue 6: typing offers the words of assets/dict.json; a search is kept and listed the next time. */
@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static List<String> texts(SearchFragment fragment) {
        List<String> texts = new ArrayList<>();
        for (Object item : fragment.adapter.items) texts.add(((ItemInfo) item).type + ":" + ((ItemInfo) item).text);
        return texts;
    }

    private static SearchFragment open(MainActivity activity) {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_SEARCH"));
        shadowOf(Looper.getMainLooper()).idle();
        return (SearchFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    @Test
    public void suggestionsComeFromTheDictionaryAndSearchesAreKept() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SearchFragment search = open(activity);
        search.search.setText("ca");
        for (int i = 0; i < 40 && !texts(search).contains("2:cat"); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(List.of("2:cat", "2:castle", "2:cake"), texts(search));

        search.search.setText("cat");
        search.search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        for (int i = 0; i < 40 && Realm.getDefaultInstance().where(TextEntry.class).count() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.getFragmentManager().popBackStackImmediate();
        assertEquals("0:cat", texts(open(activity)).get(0));
    }
}
