package com.ixtafen.color;

import android.widget.CompoundButton;

import prefs.PrefsUtil;

/**
 * A gameplay switch of TipDialogFragment: kind 0 slide fill, 1 long-press color pick, 2 sound
 * effects, 3 auto brush. Each change is stored at once under the key the coloring screen reads.
 */
public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static final String[] KEYS = {"slideFill", "longPick", "soundEffect", "brushAuto"};

    public final TipDialogFragment fragment;
    public final int kind;

    public SettingsCheckListener(TipDialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        PrefsUtil.putBoolean(fragment.getActivity(), KEYS[kind], isChecked);
    }
}
