/*
 * Stores four pictures under book 1000000, asks AppUtils to open the "Easter" theme list from a
 * bare host activity, and starts the recorded intent as PatternListActivity. After idling, it
 * reads each row's picture name and lock badge, or marks a subscribe card. It then compares the
 * sorted entries with the expected list.
 */
package com.ixtafen.color.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.main.MainAdapter$NewPageAdapter$ViewHolder;

import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.colors.AppUtils;
import start.ProgramStart;

/** A theme's pattern list shows the theme's pictures, the locked ones marked, and the
 * subscribe card for a user without a subscription. */
@RunWith(RobolectricTestRunner.class)
public class PatternListActivityTest {

    @Test
    public void themeListShowsItsPictures() throws Exception {
        ProgramStart.startProviders();
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // The list places its ad card after two rows of two, so a theme has at least four pictures.
        for (int i = 1; i <= 4; i++) {
            Pattern pattern = new Pattern();
            pattern.setUid("easter-" + i);
            pattern.setName("Easter-egg-" + i);
            pattern.setBookId(1000000);
            pattern.setThumbUri("file:///Easter-egg-" + i + ".webp");
            // Odd numbers get flag 1 and even numbers flag 2, so pictures 2 and 4 are the ones
            // expected to show the lock.
            pattern.setAccessFlag(i % 2 == 1 ? 1 : 2);
            pattern.setRatio(1);
            realm.copyToRealm(pattern);
        }
        realm.commitTransaction();
        // The host only captures the intent that openPatternList builds; that intent then launches
        // the list under test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.openPatternList(host, PatternListActivity.TYPE_THEME, "Easter");
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        PatternListActivity activity = Robolectric.buildActivity(PatternListActivity.class, intent).setup().get();
        // Three simulated seconds let the list load its pictures and lay out its rows.
        for (int i = 0; i < 3; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            MainAdapter$NewPageAdapter$ViewHolder holder = (MainAdapter$NewPageAdapter$ViewHolder) list.getChildViewHolder(list.getChildAt(i));
            // View type 1 is the subscribe card, which has no picture to read.
            if (holder.getItemViewType() == 1) {
                shown.add("subscribe card");
                continue;
            }
            // Cuts the controller string down to the picture's name, e.g. "Easter-egg-3" from its
            // address.
            String picture = String.valueOf(((com.facebook.drawee.view.SimpleDraweeView) holder.im).getController()).replaceAll("(?s).*(Easter-egg-\\d).*", "$1");
            shown.add(picture + (holder.vip.getVisibility() == View.VISIBLE ? " locked" : ""));
        }
        // Sorting makes the check independent of row order. Upper-case "E" sorts before lower-case
        // "s", so the card comes last.
        Collections.sort(shown);
        assertEquals("Easter", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(List.of("Easter-egg-1", "Easter-egg-2 locked", "Easter-egg-3", "Easter-egg-4 locked", "subscribe card"), shown);
    }
}
