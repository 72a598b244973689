/*
 * Builds a cancelable dialog with no title, showing four setting switches and a tutorial button
 * that closes it. Each switch starts from its stored preference and then reports changes to a
 * SettingsCheckListener with its own kind, from 0 to 3.
 */
package com.ixtafen.color;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import prefs.PrefsUtil;
import com.inapp.incolor.R;

public class TipDialogFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.switch_slide) CompoundButton slide;
    @BindView(R.id.switch_long_press) CompoundButton longPress;
    @BindView(R.id.switch_sound) CompoundButton sound;
    @BindView(R.id.switch_auto) CompoundButton auto;

    public TipDialogFragment() {
        super(0);
    }

    @OnClick({R.id.tutorial})
    public void onClick(View v) {
        // Only the tutorial view is handled here, and tapping it just dismisses the dialog.
        switch (v.getId()) {
            case R.id.tutorial:
                dismiss();
                break;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Dialog2);
        setCancelable(true);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tip_dialog, container, false);
        // The unbinder is kept on the fragment so the bindings can be released later.
        unbinder = ButterKnife.bind(this, view);
        // Sound is on by default when no value is stored; slide, long press and auto are off by
        // default.
        slide.setChecked(PrefsUtil.getBoolean(getActivity(), "slideFill", false));
        longPress.setChecked(PrefsUtil.getBoolean(getActivity(), "longPick", false));
        sound.setChecked(PrefsUtil.getBoolean(getActivity(), "soundEffect", true));
        auto.setChecked(PrefsUtil.getBoolean(getActivity(), "brushAuto", false));
        // The listeners are attached after the first setChecked calls, so loading the stored
        // values fires no change callbacks.
        slide.setOnCheckedChangeListener(new SettingsCheckListener(this, 0));
        longPress.setOnCheckedChangeListener(new SettingsCheckListener(this, 1));
        sound.setOnCheckedChangeListener(new SettingsCheckListener(this, 2));
        auto.setOnCheckedChangeListener(new SettingsCheckListener(this, 3));
        return view;
    }
}
