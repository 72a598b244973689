package com.ixtafen.color.series;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.data.Pattern;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import start.ProgramStart;

/** Issue 8: a series opened from the search (its tag) lists its pictures. */
@RunWith(RobolectricTestRunner.class)
public class SeriesActivityTest {

    @Test
    public void seriesListsThePicturesOfItsTag() throws Exception {
        ProgramStart.startProviders();
        Pattern pattern = new Pattern();
        pattern.setUid("series-test");
        pattern.setName("series-star");
        pattern.setBookId(1000000);
        pattern.setTags("Ocean");
        pattern.setThumbUri("file:///series-star.webp");
        pattern.setRatio(1);
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(pattern);
        realm.commitTransaction();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class)
                .putExtra("tag", "Ocean").putExtra("seriesName", "Ocean");
        SeriesActivity activity = Robolectric.buildActivity(SeriesActivity.class, intent).setup().get();
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        SeriesFragment fragment = (SeriesFragment) activity.getFragmentManager().findFragmentById(R.id.fragmentContainer);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            SeriesAdapter$ViewHolder holder = (SeriesAdapter$ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            if (holder.im != null) shown.add(String.valueOf(holder.im.getController()));
        }
        // The store outlives the test: its picture goes, for the tests that follow.
        realm.beginTransaction();
        realm.where(Pattern.class).equalTo("name", "series-star").findAll().deleteAllFromRealm();
        realm.commitTransaction();
        assertEquals(shown.toString(), 1, shown.stream().filter(s -> s.contains("series-star")).count());
    }
}
