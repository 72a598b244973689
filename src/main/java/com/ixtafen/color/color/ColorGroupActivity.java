/*
 * Lets the user pick a color from five pages (custom palettes, solid, linear, radial, texture)
 * shown in a ViewPager2 that is kept in step with a RadioGroup of tabs. onCreate reads the start
 * page, recent colors and unlocked keys from the launching intent, loads each page's colors into
 * allPalettes and hands the activity to the page adapter. Each page's ColorPicker2 in pageAdapters
 * supplies the selection that setResultIntent turns into extras I, J and K on close or Back.
 * saveCustomPalettes writes the user palettes to shared preferences.
 */
package com.ixtafen.color.color;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.text.Placeholder;

import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.Premium2Activity;
import app.util.AppConfig;
import app.util.AppHelper;
import app.colors.AbstractHelper;
import app.brush2.ColorItem;
import coloring.ColorPageAdapter;
import com.inapp.incolor.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

public class ColorGroupActivity extends BaseActivity {
    public static final int INITIAL_TAB;

    static {
        INITIAL_TAB = 0;
    }

    @BindView(com.inapp.incolor.R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(com.inapp.incolor.R.id.tabGroup)
    RadioGroup tabGroup;
    @BindView(com.inapp.incolor.R.id.subscribe2)
    View subscribe2;
    @BindView(com.inapp.incolor.R.id.subscribeText)
    TextView subscribeText;

    /**
     * Slot 0 is an empty array and slot 1 the recent colors from the intent; user palettes start
     * at slot 2.
     */
    public ColorItem[][] palettes;
    /**
     * Index i names palettes[i + 2], the pairing saveCustomPalettes writes.
     */
    public ArrayList paletteNames;
    public ColorItem[][] solidColors;
    public ColorItem[][] linearColors;
    public ColorItem[][] radialColors;
    public boolean isPremium;
    /**
     * When set, closing returns RESULT_OK even with no color selected.
     */
    public boolean resultChanged;
    public boolean initialized;
    public UserSession premiumManager;
    /**
     * Makes onResume post InitialTabRunnable once per activity instance, not on every resume.
     */
    public boolean initPosted;

    public final int[] cgroupNames = {R.string.cgroup1, R.string.cgroup2, R.string.cgroup3, R.string.cgroup4, R.string.cgroup5, R.string.cgroup6,
            R.string.cgroup7, R.string.cgroup8, R.string.cgroup9, R.string.cgroup10, R.string.cgroup11, R.string.cgroup12,
            R.string.cgroup13, R.string.cgroup14, R.string.cgroup15, R.string.cgroup16, R.string.cgroup17, R.string.cgroup18,
            R.string.cgroup19, R.string.cgroup20, R.string.cgroup21, R.string.cgroup22, R.string.cgroup23, R.string.cgroup24,
            R.string.cgroup25, R.string.cgroup26, R.string.cgroup27};

    public final int[] orderedCgroupNames = {R.string.cgroup1, R.string.cgroup2, R.string.cgroup3, R.string.cgroup4, R.string.cgroup5, R.string.cgroup6,
            R.string.galaxy, R.string.pastel, R.string.cgroup8, R.string.cgroup7, R.string.cgroup9, R.string.cgroup10,
            R.string.cgroup11, R.string.cgroup12, R.string.cgroup13, R.string.cgroup14, R.string.cgroup15, R.string.cgroup16,
            R.string.cgroup17, R.string.cgroup18, R.string.cgroup19, R.string.cgroup20, R.string.cgroup21, R.string.cgroup22,
            R.string.cgroup23, R.string.cgroup24, R.string.cgroup25, R.string.cgroup26};

    public final int[] textureNames = {
            R.string.qa4_6, R.string.texture_name_5, R.string.texture_name_8, R.string.texture_name_12,
            R.string.texture_name_10, R.string.lava, R.string.texture_name_14, R.string.texture_name_13,
            R.string.texture_name_6, R.string.texture_name_1, R.string.texture_name_15, R.string.texture_name_16,
            R.string.texture_name_9, R.string.texture_name_7, R.string.texture_name_11, R.string.texture_name_4
    };

    /**
     * Filled in onCreate from the texture1 to texture16 array resources, 9 entries each.
     */
    public final ColorItem[][] textureColors = new ColorItem[16][9];
    /**
     * Keys split from the comma-separated EXTRA_UNLOCK_COLORS string and joined back the same way
     * in the result.
     */
    public final HashSet unlockedColors = new HashSet();

    /**
     * One slot per page in tab order; setResultIntent and onResume skip slots that are still null.
     */
    public final ColorPicker2[] pageAdapters = new ColorPicker2[5];

    public final ActivityResultLauncher colorPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new PaletteEditResultCallback(this));

    /**
     * Indexed by page: 0 palettes, 1 solid, 2 linear, 3 radial, 4 textures, the same order as the
     * tab ids in onCreate.
     */
    public ColorItem[][][] allPalettes;

    /**
     * Returns null for slots isEmptySlot marks. For group 0 the label is built here, so (0, 5)
     * gives "0-4"; other groups go through PairKeys.pairKey.
     */
    public static String formatRange(int i, int i2) {
        if (isEmptySlot(i, i2)) {
            return null;
        }
        return i == 0 ? (i + "-" + (i2 - 1)) : androidx.compose.animation.PairKeys.pairKey(i, i2, "", "-");
    }

    /**
     * Empty slots are group 0 slots 0 and 1, group 1 slots 0, 7 and 26, groups 2 and 3 slots 0 and
     * 6, any other group only slot 0; so (2, 6) is empty and (4, 6) is not.
     */
    public static boolean isEmptySlot(int i, int i2) {
        if (i == 1) {
            return i2 == 0 || i2 == 7 || i2 == 26;
        } else if (i == 2 || i == 3) {
            return ((i2 == 0) | (i2 == 6));
        } else {
            return i == 0 ? i2 <= 1 : i2 == 0;
        }
    }

    /**
     * Reads page, color index and shade index under the keys setResultIntent writes; an absent key
     * gives -1.
     */
    public static int[] readResultPosition(Intent intent) {
        return new int[]{intent.getIntExtra("I", -1), intent.getIntExtra("J", -1), intent.getIntExtra("K", -1)};
    }

    @Override
    public final void onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive it.
        setResultIntent();
        super.onBackPressed();
    }

    /**
     * Close returns the same result as Back; the subscribe bar opens the premium screen.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.close) {
            setResultIntent();
            finish();
        } else if (view.getId() == R.id.subscribe2) {
            Premium2Activity.start(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_color_group);
        ButterKnife.bind(this);
        premiumManager = UserSession.getInstance(this);
        isPremium = UserSession.getInstance(this).isSubscribed();
        // The first value picks both the start page and the checked tab below, so it must lie in 0
        // to 4.
        int[] readResultPosition = readResultPosition(getIntent());
        ColorItem[] colorItemArr = (ColorItem[]) getIntent().getSerializableExtra("RECENT_COLORS");
        String stringExtra = getIntent().getStringExtra("EXTRA_UNLOCK_COLORS");
        int i2 = 0;
        while (true) {
            if (i2 >= 16) {
                break;
            }
            TypedArray obtainTypedArray = getResources().obtainTypedArray(getResources().getIdentifier("texture" + (i2 + 1), "array", getPackageName()));
            for (int i3 = 0; i3 < 9; i3++) {
                int resourceId = obtainTypedArray.getResourceId(i3, 0);
                this.textureColors[i2][i3] = new ColorItem(resourceId, resourceId, 5);
            }
            // The TypedArray is recycled before the next texture's array is obtained.
            obtainTypedArray.recycle();
            i2++;
        }
        // Solid swatches come from 27 cgroup arrays; linear and radial both read the 28 cgrient
        // arrays and differ only in the last argument.
        solidColors = AppHelper.loadColorSwatches(this, "cgroup", 27, 1);
        linearColors = AppHelper.loadColorSwatches(this, "cgrient", 28, 2);
        radialColors = AppHelper.loadColorSwatches(this, "cgrient", 28, 3);
        ColorItem[][] loadPalettes = AbstractHelper.loadPalettes(this);
        paletteNames = AbstractHelper.loadPaletteNames(this);
        if (!TextUtils.isEmpty(stringExtra)) {
            unlockedColors.addAll(Arrays.asList(stringExtra.split(",")));
        }
        // Two leading slots are reserved ahead of the loaded palettes and skipped again when
        // saving; 3 loaded palettes give an array of 5.
        palettes = new ColorItem[(loadPalettes.length + 2)][];
        palettes[0] = new ColorItem[0];
        palettes[1] = colorItemArr;
        System.arraycopy(loadPalettes, 0, palettes, 2, loadPalettes.length);
        allPalettes = new ColorItem[5][][];
        allPalettes[0] = palettes;
        allPalettes[1] = solidColors;
        allPalettes[2] = linearColors;
        allPalettes[3] = radialColors;
        allPalettes[4] = textureColors;
        viewPager.setAdapter(new ColorPageAdapter(this));
        viewPager.setCurrentItem(readResultPosition[0], false);
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        // Tab ids in page order, so the page index from the intent checks the matching radio
        // button.
        int[] iArr = new int[5];
        iArr[0] = R.id.rbCustom;
        iArr[1] = R.id.rbSolid;
        iArr[2] = R.id.rbLinear;
        iArr[3] = R.id.rbRadial;
        iArr[4] = R.id.rbTexture;
        tabGroup.check(iArr[readResultPosition[0]]);
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
        // Only non-subscribers get subscribe text, chosen by the weekly trial flag.
        if (!isPremium) {
            subscribeText.setText(AppConfig.isEnableWeeklyVip2 ? R.string.start_free_trial : R.string.upgrade_subscription);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Picks up a subscription that became active since the last check. Each page's selection
        // moves back one place, clamped at 0: 3 becomes 2, 0 stays 0, and -1 (none) is kept; the
        // list is then redrawn.
        if (!isPremium && premiumManager.isSubscribed()) {
            isPremium = true;
            for (ColorPicker2 colorPicker2 : pageAdapters) {
                if (colorPicker2 != null) {
                    int selectedPosition = colorPicker2.selectedPosition;
                    if (selectedPosition != -1) {
                        colorPicker2.selectedPosition = Math.max(0, selectedPosition - 1);
                    }
                    colorPicker2.notifyDataSetChanged();
                }
            }
        }
        if (!initPosted) {
            initPosted = true;
            viewPager.post(new InitialTabRunnable(this));
        }
    }

    /**
     * Sets RESULT_OK only with something to report: a selected color on the current page, a newly
     * added custom color, or resultChanged. Without a picker for the current page only
     * resultChanged counts, and the intent is empty.
     */
    public final void setResultIntent() {
        int currentItem = viewPager.getCurrentItem();
        ColorPicker2 colorPicker2 = pageAdapters[currentItem];
        if (colorPicker2 == null) {
            if (resultChanged) {
                setResult(-1, new Intent());
                return;
            }
            return;
        }
        // A page awaiting a reward reports no color; otherwise positionToIndex maps the selected
        // position, and only a non-negative index is reported.
        int findColorIndex = colorPicker2.awaitingReward ? -1 : colorPicker2.positionToIndex(colorPicker2.selectedPosition);
        if (findColorIndex >= 0 || colorPicker2.addedCustom || resultChanged) {
            Intent intent = new Intent();
            if (findColorIndex >= 0) {
                intent.putExtra("I", currentItem);
                intent.putExtra("J", findColorIndex);
                // The shade index is clamped, so -1 is sent as 0.
                intent.putExtra("K", Math.max(0, colorPicker2.selectedIndex));
            }
            if (colorPicker2.addedCustom) {
                intent.putExtra("EXTRA_UNLOCK_COLORS", TextUtils.join(",", unlockedColors));
            }
            setResult(-1, intent);
        }
    }

    /**
     * Writes palettes[2] onward to the customColors2 preferences, clearing the file first so
     * palettes deleted since the last save leave no keys. It stores the count, each color1 that is
     * neither TRANSPARENT nor zero under a key from the pair (i, i2), each name and each size.
     * Skipped colors leave gaps, so the size key gives a palette's full length; with 2 or fewer
     * palettes, count is 0.
     */
    public final void saveCustomPalettes() {
        int length = Math.max(0, palettes.length - 2);
        ColorItem[][] paletteArr1 = new ColorItem[length][];
        if (length > 0) {
            System.arraycopy(palettes, 2, paletteArr1, 0, length);
        }
        ArrayList names = paletteNames;
        SharedPreferences.Editor edit = getSharedPreferences("customColors2", 0).edit();
        edit.clear();
        edit.putInt("count", length);
        for (int i = 0; i < length; i++) {
            int colorCount = 0;
            for (int i2 = 0; i2 < paletteArr1[i].length; i2++) {
                if (paletteArr1[i][i2] != ColorItem.TRANSPARENT && paletteArr1[i][i2].color1 != 0) {
                    edit.putInt(androidx.compose.animation.PairKeys.pairKey(i, i2, "palette_", "_"), paletteArr1[i][i2].color1);
                    colorCount++;
                }
            }

            // A name is written only when the list has an entry at that index.
            if (names != null && i < names.size()) {
                edit.putString(Placeholder.indexedKey(i, "name_"), (String) names.get(i));
            }
            if (colorCount > 0 || paletteArr1[i].length > 0) {
                edit.putInt(android.support.v4.media.session.JoinHelpers.numberBetween(i, "palette_", "_size"), paletteArr1[i].length);
            }
        }
        edit.apply();
    }

    /**
     * The bar starts one toolbar height below its place and slides up over 200 ms; the exposure is
     * then recorded for analytics.
     */
    public final void showSubscribeButton() {
        subscribe2.setTranslationY(getResources().getDimension(R.dimen.toolbarlayout_noad_height2));
        subscribe2.setVisibility(View.VISIBLE);
        subscribe2.animate().setDuration(200).setInterpolator(new FastOutSlowInInterpolator()).translationY(0).start();
        AnalyticsTracker.getInstance().recordSubscriptionExposure("search_page_button");
    }
}
