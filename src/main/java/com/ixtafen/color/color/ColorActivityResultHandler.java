/*
 * Handles two callbacks for the coloring fragment: a color chosen outside the palette, and the
 * result of the palette activity. A chosen color is matched against the first ten default colors
 * and selected in group 0, or else added to the palette adapter. An OK result reloads custom
 * palettes from storage and splices them into the adapter groups and tab titles right after group
 * 0. It then moves the pager and the selection to the reported position and applies any unlocked
 * palettes. Result code 1 finishes editing and relaunches the main activity. The selection lives
 * in the static selectedGroup and selectedIndex fields of ColorGroupAdapter.
 */
package com.ixtafen.color.color;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.brush2.CallbackAdapter;
import app.brush2.ColorChangeListener;
import app.brush2.ColorGroupAdapter;
import app.brush2.ColorItem;
import app.colors.AbstractHelper;
import com.ixtafen.color.MainActivity;

import java.util.ArrayList;

public final class ColorActivityResultHandler implements ActivityResultCallback, ColorChangeListener {
    public final Color2Fragment fragment;

    public ColorActivityResultHandler(Color2Fragment fragment) {
        this.fragment = fragment;
    }

    // --- ColorChangeListener ---

    @Override
    public void onColorChanged(ColorItem item, int index) {
        final Color2Fragment f = fragment;
        if (f.viewPager != null && item.isVisible()) {
            // Choosing a color deselects the pick tool and returns the tool controller to the mode
            // it had before.
            f.pick.setSelected(false);
            f.toolController.setMode(f.toolController.previousMode);

            // Only the first ten default colors are searched
            int found = -1;
            for (int i = 0; i < 10; i++) {
                if (Color2Fragment.defaultColors[i].equals(item)) {
                    found = i;
                    break;
                }
            }

            if (found >= 0) {
                final ColorGroupAdapter adapter = f.paletteAdapter;
                final int previousGroup = ColorGroupAdapter.selectedGroup;
                // Group 0 is about to take the selection, so the group that held it is redrawn,
                // but only when it was a different group.
                if (previousGroup != 0) {
                    ColorGroupAdapter.selectedGroup = 0;
                    adapter.notifyItemChanged(previousGroup);
                }

                ColorGroupAdapter.selectedIndex = found;
                adapter.notifyItemChanged(0);
                // The adapter's listener receives the matched item together with its index in
                // group 0.
                adapter.listener.onColorChanged(item, found);
            } else {
                // A color outside the first ten defaults is added to the adapter instead of being
                // selected in place.
                f.paletteAdapter.addColor(item, true, true);
            }
        }
    }

    // --- ActivityResultCallback ---

    @Override
    public void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;

        final Color2Fragment f = fragment;

        if (activityResult.getResultCode() == android.app.Activity.RESULT_OK) {
            // The custom count before the reload is needed later to shift page and group indices
            // by the number of palettes added or removed.
            final int oldCustomCount = f.customPaletteCount;
            int currentPage = f.viewPager.getCurrentItem();
            if (f.paletteAdapter != null && f.viewPager != null && f.getActivity() != null) {
                final ColorItem[][] customArrays = AbstractHelper.loadPalettes(f.getActivity());
                final ArrayList<String> customTitles = AbstractHelper.loadPaletteNames(f.getActivity());

                // Removing and adding palettes...
                final ColorGroupAdapter adapter = f.paletteAdapter;
                final int oldCount = f.customPaletteCount;
                final ArrayList<ColorItem[]> groups = adapter.groups;
                // Groups 1..oldCount hold the custom palettes. Clamping to groups.size()-1 keeps
                // group 0 and stops remove(1) from running past the end. Example: oldCount 3 with
                // 5 groups removes 3 and leaves group 0 plus the two groups after the old block.
                int removeStart = Math.max(0, Math.min(oldCount, groups.size() - 1));
                for (int i = 0; i < removeStart; i++) {
                    groups.remove(1);
                }
                // Inserting at index 1 from the last array backwards leaves the loaded palettes in
                // their stored order, directly after group 0.
                for (int i = customArrays.length - 1; i >= 0; i--) {
                    groups.add(1, customArrays[i]);
                }
                final int newGroupCount = groups.size();
                // userDefined is rebuilt in the new group order: the flag of group 0, then true
                // for each loaded palette, then the flags that followed the old custom block.
                boolean[] newUserDefined = new boolean[newGroupCount];
                int writeIdx = 0;

                // Keep the first group's userDefined flag
                int safeStart = Math.max(0, Math.min(1, adapter.userDefined.length));
                for (int i = 0; i < safeStart; i++) {
                    newUserDefined[writeIdx++] = adapter.userDefined[i];
                }
                // Mark all imported groups as user-defined
                for (int i = 0; i < customArrays.length; i++) {
                    newUserDefined[writeIdx++] = true;
                }
                // Copy remaining groups
                int remaining = Math.max(0, adapter.userDefined.length - (oldCount + 1));
                for (int i = 0; i < remaining && writeIdx < newUserDefined.length; i++) {
                    newUserDefined[writeIdx++] = adapter.userDefined[oldCount + 1 + i];
                }
                adapter.userDefined = newUserDefined;
                adapter.notifyDataSetChanged();

                f.customPalettes = customArrays;

                // Replace custom tab titles...
                final ArrayList<String> tabTitleList = f.tabTitles;
                // customPaletteCount still holds the old count here, so entries 1..old count are
                // the stale custom titles; the loaded names replace them at index 1.
                int removeEnd = Math.min(tabTitleList.size(), f.customPaletteCount + 1);
                if (removeEnd > 1) {
                    tabTitleList.subList(1, removeEnd).clear();
                }
                tabTitleList.addAll(1, customTitles);
                f.customPaletteCount = customArrays.length;

                f.previous.setSelected(f.viewPager.getCurrentItem() == 0);
            }
            Intent responseData = activityResult.getData();
            if (responseData != null) {
                // The result yields a palette index, a color index and a preset index; a negative
                // palette or color index sends control to the else branch.
                int[] groupAndIndex = ColorGroupActivity.readResultPosition(responseData);
                int paletteIndex = groupAndIndex[0];
                int colorIndex = groupAndIndex[1];
                int presetIndex = groupAndIndex[2];
                if (paletteIndex >= 0 && colorIndex >= 0) {
                    int targetPosition;

                    colorIndex = Math.max(0, colorIndex);
                    if (paletteIndex == 0) {
                        // Palette 0 maps its color index straight to a pager page, clamped to the
                        // last group.
                        targetPosition = Math.min(colorIndex, Math.max(0, f.paletteAdapter.groups.size() - 1));
                    } else {
                        int pos = 1;
                        // Pages taken by each palette group, custom palettes first
                        int[] sizes = {f.customPaletteCount, 27, 28, 28, 16};
                        for (int i = 0; i < paletteIndex && i < sizes.length; i++) {
                            pos += sizes[i];
                        }
                        targetPosition = Math.max(0, Math.min(pos + colorIndex, f.paletteAdapter.groups.size() - 1));
                    }

                    if (targetPosition != f.viewPager.getCurrentItem()) {
                        f.viewPager.setCurrentItem(targetPosition, true);
                    }
                    // The selection is rewritten only when a preset was reported and it differs
                    // from the current group or index.
                    if (presetIndex >= 0 && f.paletteAdapter != null
                            && (targetPosition != ColorGroupAdapter.selectedGroup || presetIndex != ColorGroupAdapter.selectedIndex)) {
                        final ColorGroupAdapter adapter = f.paletteAdapter;
                        final int previousGroup = ColorGroupAdapter.selectedGroup;
                        ColorItem[] newItems;
                        // selectedGroup is assigned the clamped target inside the argument, so
                        // getGroup reads the newly selected group.
                        newItems = adapter.getGroup(ColorGroupAdapter.selectedGroup =
                                Math.max(0, Math.min(targetPosition, adapter.groups.size() - 1)));
                        if (newItems == null || newItems.length == 0) {
                            ColorGroupAdapter.selectedIndex = 0;
                        } else {
                            // The preset is clamped into the group; e.g. preset 9 in a 4-item
                            // group becomes 3.
                            presetIndex = Math.max(0, Math.min(presetIndex, newItems.length - 1));
                            ColorGroupAdapter.selectedIndex = presetIndex;
                        }

                        final int groupToUpdate = ColorGroupAdapter.selectedGroup;
                        // An unchanged group needs one redraw. Otherwise the old and the new rows
                        // are both redrawn, with the old index checked against the group count
                        // because the splice may have shrunk the list.
                        if (previousGroup == groupToUpdate) {
                            adapter.notifyItemChanged(groupToUpdate);
                        } else {
                            if (previousGroup >= 0 && previousGroup < adapter.groups.size()) {
                                adapter.notifyItemChanged(previousGroup);
                            }
                            adapter.notifyItemChanged(ColorGroupAdapter.selectedGroup);
                        }
                        if (newItems != null && newItems.length > 0) {
                            adapter.listener.onColorChanged(newItems[ColorGroupAdapter.selectedIndex], ColorGroupAdapter.selectedIndex);
                        }
                    }
                    int newCustomCount = f.customPaletteCount;
                    // Without a preset, the stored group index still points into the old layout,
                    // so it is shifted by the change in custom count; e.g. 2 custom palettes
                    // becoming 4 moves group 5 to 7.
                    if (oldCustomCount != newCustomCount && presetIndex < 0) {
                        ColorGroupAdapter.selectedGroup += (newCustomCount - oldCustomCount);
                    }

                } else {
                    int newCustomCount = f.customPaletteCount;
                    if (oldCustomCount != newCustomCount) {
                        ColorGroupAdapter adapter = f.paletteAdapter;
                        if (adapter != null) {
                            // With no position reported, the page captured before the splice is
                            // remapped. Pages after the old custom block shift by the count
                            // change; e.g. page 5 with 2 custom palettes becoming 1 goes to 4. A
                            // custom page beyond the new count falls back to page newCustomCount;
                            // e.g. page 3 with 3 becoming 1 goes to 1.
                            int newPos = currentPage;
                            if (newPos > oldCustomCount) {
                                newPos += (newCustomCount - oldCustomCount);
                            } else if (newPos > newCustomCount) {
                                newPos = newCustomCount;
                            }

                            int clamped = Math.max(0, Math.min(newPos, adapter.groups.size() - 1));
                            if (clamped != f.viewPager.getCurrentItem()) {
                                f.viewPager.setCurrentItem(clamped, false);
                            }
                            ColorGroupAdapter.selectedGroup = clamped;
                        }
                    }
                }
                // A non-empty unlock string is stored on the pattern and written in a Realm
                // transaction, and then the palette list is redrawn.
                String unlockedGroups = responseData.getStringExtra("EXTRA_UNLOCK_COLORS");
                if (!TextUtils.isEmpty(unlockedGroups)) {
                    if (f.pattern != null) {
                        f.pattern.setUnlockPalettes(unlockedGroups);
                        io.realm.Realm.getDefaultInstance().executeTransaction(new CallbackAdapter(0, f, unlockedGroups));
                    }

                    if (f.paletteAdapter != null) {
                        f.paletteAdapter.notifyDataSetChanged();
                    }
                }

                // The palette strip is refreshed, with its lock state and colors, for whatever
                // page the pager ended on.
                f.pallet.setLock(f.isPaletteLocked(f.viewPager.getCurrentItem()));
                f.pallet.setColors(f.paletteAdapter.getGroup(f.viewPager.getCurrentItem()));
            }
        } else if (activityResult.getResultCode() == 1) {
            // Result code 1 leaves coloring: editing is finished, the in-coloring flag is cleared
            // and the main activity is launched with argument 2.
            f.finishEditing();
            MainActivity.inColoring = false;
            MainActivity.launch(f.getActivity(), 2, null);
        }
    }
}
