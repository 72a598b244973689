/*
 * Shows a grid of mood choices built by MoodAdapter from a random seed and three selected
 * positions. Both are saved in onSaveInstanceState and passed back in onCreate, so a recreated
 * activity rebuilds the same grid and selections. When a diamond is spent, each of the three
 * selections is turned into an English string. GeneratingActivity is then started for result with
 * request code 100, the mood strings and whether a diamond was used.
 */
package com.ixtafen.color;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.ai.GeneratingActivity;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import java.util.Locale;
import java.util.Random;

public class MoodActivity extends DiamondSubActivity {
	@BindView(com.inapp.incolor.R.id.toolbar)
	Toolbar toolbar;
	@BindView(com.inapp.incolor.R.id.recyclerView)
	RecyclerView recyclerView;
	public MoodAdapter adapter;
	public int seed;

	// Logs the call, then starts the activity unless the intent is null.
	public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int i) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
		if (intent == null) {
			return;
		}
		componentActivity.startActivityForResult(intent, i);
	}

	@Override
	public final void onDiamondSpent(boolean usedDiamond) {
		// A copied configuration with an English locale, so the strings sent are English whatever
		// the device language, while the activity's own resources stay unchanged.
		Configuration configuration = new Configuration(getResources().getConfiguration());
		configuration.setLocale(Locale.ENGLISH);
		Context context = createConfigurationContext(configuration);
		String[] strings = new String[3];
		for (int i = 0; i < 3; i++) {
			// The position within a section is found with modulo period, then one is subtracted
			// with a floor of 0. With period 5, position 7 gives 2 then 1, and position 5 gives 0
			// and stays 0. An unset -1 gives -1 % 5 = -1, then -2, then 0.
			int j = adapter.selectedPositions[i] % adapter.period;
			j = Math.max(0, j - 1);
			int[] texts = adapter.choices[i];
			int[] images = adapter.moodTexts[i];
			// The choice value is clamped into the string-id array. With 4 ids, a value of 9 reads
			// index 3, and -2 reads index 0.
			int id = images[Math.min(images.length - 1, Math.max(0, texts[j]))];
			strings[i] = context.getString(id);
		}
		// The receiver gets the third selection first, then the first, then the second.
		strings = new String[]{strings[2], strings[0], strings[1]};
		safeStartActivityForResult(this, new Intent(this, GeneratingActivity.class)
				.putExtra("EXTRA_MOODS", strings)
				.putExtra("EXTRA_USE_DIAMOND", usedDiamond), 100);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mood);
		ButterKnife.bind(this);
		t(toolbar);

		// 6 columns on a landscape tablet, else 3. The span lookup gets the same count so its
		// spans fit the grid.
		int spanCount = getResources().getBoolean(R.bool.is_tablet_land) ? 6 : 3;

		// A new random seed only on a fresh start; after recreation the saved seed rebuilds the
		// same grid.
		seed = savedInstanceState != null ? savedInstanceState.getInt("seed") : new Random().nextInt();
		// A fresh start passes three -1 entries, one per selection slot.
		int[] lastSelects = savedInstanceState != null ? savedInstanceState.getIntArray("lastSelects") : new int[]{-1, -1, -1};
		adapter = new MoodAdapter(this, seed, lastSelects);
		recyclerView.setAdapter(adapter);
		recyclerView.setItemAnimator(null);
		GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
		layoutManager.setSpanSizeLookup(new MoodSpanSizeLookup(this, spanCount));
		recyclerView.setLayoutManager(layoutManager);
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("seed", seed);
		// Saves the adapter's live selection array, which onCreate reads back as lastSelects.
		outState.putIntArray("lastSelects", adapter.selectedPositions);
	}
}
