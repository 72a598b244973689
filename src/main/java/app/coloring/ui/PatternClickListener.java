/*
 * Click listener with two modes chosen by constructor. Built from a SeriesAdapter (kind 0), it
 * routes a pattern tap. An "ad" uid opens an intent for the pattern's name and marks it in
 * "weight" preferences. An unlocked pattern goes to the listener's onPageClick. A locked one first
 * records position and index on the adapter, then goes to onVipPatternClick. Built from a
 * ColorPicker2 (kind 1), it turns a palette row into colour ints, dismisses the dialog and
 * launches PaletteActivity.
 */
package app.coloring.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.brush2.ColorItem;
import com.ixtafen.color.PaletteActivity;
import com.ixtafen.color.color.ColorGroupActivity;
import com.ixtafen.color.color.ColorPicker2;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.series.SeriesAdapter;
import com.safedk.android.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import com.ixtafen.color.util.IntentUtils;

public final class PatternClickListener implements View.OnClickListener {
    public final int kind;

    /**
     * Holds the SeriesAdapter or ColorPicker2 given at construction; onClick casts it back
     * according to kind, just as payload is cast to Pattern or AlertDialog.
     */
    public final RecyclerView.Adapter owner;
    /**
     * For kind 1, the palette row within the picker's group; for kind 0, the value copied into the
     * adapter's layoutMode on a locked tap.
     */
    public final int position;
    public final Object payload;
    /**
     * For kind 1, the position in paletteNames and the modifyIndex extra; for kind 0, the value
     * copied into viewMode.
     */
    public final int index;

    public PatternClickListener(ColorPicker2 colorPicker2, int position, AlertDialog alertDialog, int index) {
        this.kind = 1;
        this.owner = colorPicker2;
        this.position = position;
        this.payload = alertDialog;
        this.index = index;
    }

    public PatternClickListener(SeriesAdapter seriesAdapter, Pattern pattern, int position, int index) {
        this.kind = 0;
        this.owner = seriesAdapter;
        this.payload = pattern;
        this.position = position;
        this.index = index;
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                SeriesAdapter seriesAdapter = (SeriesAdapter) owner;
                Pattern pattern = (Pattern) payload;
                int clickedPosition = position;
                int clickedIndex = index;
                if (!"ad".equals(pattern.getUid())) {
                    if (seriesAdapter.isUnlocked(pattern)) {
                        seriesAdapter.listener.onPageClick(pattern);
                        break;
                    } else {
                        // Both values are stored on the adapter before the listener is called, so
                        // they are already set when onVipPatternClick runs.
                        seriesAdapter.layoutMode = clickedPosition;
                        seriesAdapter.viewMode = clickedIndex;
                        seriesAdapter.listener.onVipPatternClick(pattern);
                        break;
                    }
                } else {
                    MobclickAgent.onEvent(v.getContext(), "click_main_list_ad");
                    safeStartActivity(v.getContext(), IntentUtils.createToGooglePlayIntent(v.getContext(), pattern.getName()));
                    v.getContext().getSharedPreferences("weight", 0).edit().putInt(pattern.getName(), 1).apply();
                    break;
                }
            default:
                ColorPicker2 colorPicker2 = (ColorPicker2) owner;
                ColorGroupActivity colorGroupActivity = colorPicker2.activity;
                // Row lookup allPalettes[group][position]: group 2 and position 5 read the sixth
                // row of the third group.
                ColorItem[] items = colorGroupActivity.allPalettes[colorPicker2.group][position];
                int[] tempColors = new int[items.length];
                for (int slot = 0; slot < items.length; slot++) {
                    ColorItem item = items[slot];
                    // the empty item is passed on as color 0
                    tempColors[slot] = item == ColorItem.TRANSPARENT ? 0 : item.color1;
                }
                ((AlertDialog) payload).dismiss();
                Context context = v.getContext();
                String name = (String) colorGroupActivity.paletteNames.get(index);
                int defaultIndex = PaletteActivity.defaultIndex;
                Intent intent = new Intent(context, PaletteActivity.class);
                intent.putExtra("colors", tempColors);
                intent.putExtra("name", name);
                intent.putExtra("modifyIndex", index);
                // Launched through the activity's colorPickerLauncher rather than startActivity,
                // so ColorGroupActivity receives the result.
                colorGroupActivity.colorPickerLauncher.launch(intent);
                break;
        }
    }
}
