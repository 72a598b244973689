/*
 * Lets the user build or edit a named palette of ten swatches. onCreate reads the colors, name and
 * modifyIndex extras. It fills ten empty swatches when colors are missing or not exactly ten, and
 * builds a numbered default name when the name is empty. updateDoneState enables the Done item
 * only for a palette worth saving. onBackPressed uses that same state to ask before discarding
 * changes; the dialog's close button leaves through dismissAndExit, which skips the check.
 */
package com.ixtafen.color;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.brush2.ColorItem;
import com.ixtafen.color.color.ColorGroupLayout;
import com.ixtafen.widget.ColorPicker;
import com.inapp.incolor.R;
import picker.ExternalControls;
import prefs.PrefsUtil;

public class PaletteActivity extends BaseActivity {

    public static final int defaultIndex = 0;

    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.name)
    EditText name;
    @BindView(com.inapp.incolor.R.id.color_group)
    ColorGroupLayout colorGroupLayout;
    @BindView(com.inapp.incolor.R.id.color_picker)
    ColorPicker colorPicker;
    public ColorItem[] swatches;

    /**
     * When true, Done may be enabled even if the name matches originalName.
     */
    public boolean nameEdited;
    public String originalName;
    public int prevColor = Color.parseColor("#05aaff");
    /**
     * True only if some incoming color is non-zero; Done stays disabled while it is false.
     */
    public boolean hasColors;
    public MenuItem doneItem;
    /**
     * Stays -1 when the intent has no modifyIndex extra.
     */
    public int modifyIndex = -1;

    // Closes the confirm dialog and leaves the screen without the unsaved-changes check.
    public static void dismissAndExit(PaletteActivity activity, AlertDialog dialog) {
        dialog.dismiss();
        activity.superOnBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_palette);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        int[] initialColors = getIntent().getIntArrayExtra("colors");
        originalName = getIntent().getStringExtra("name");
        if (TextUtils.isEmpty(originalName)) {
            // A saved index of 2, for instance, gives the name "<my palettes> 3".
            int idx = PrefsUtil.getInt(this, defaultIndex, "palleteIdx");
            originalName = getString(R.string.my_palettes) + " " + (idx + 1);
        }
        modifyIndex = getIntent().getIntExtra("modifyIndex", -1);

        swatches = new ColorItem[10];
        // A list of any other length, such as eight colors, is dropped entirely rather than
        // padded.
        if (initialColors == null || initialColors.length != 10) {
            for (int i = 0; i < swatches.length; i++) {
                swatches[i] = new ColorItem(0);
            }
        } else {
            for (int i = 0; i < swatches.length; i++) {
                swatches[i] = new ColorItem(initialColors[i]);
                if (initialColors[i] != 0 && initialColors[i] != 0) hasColors = true;
            }
        }
        if (originalName != null) name.setText(originalName);

        colorGroupLayout.setIsUserDefine(true);
        colorGroupLayout.setColors(swatches);
        // Posting runs the task on a later pass of the UI thread, after onCreate has returned.
        colorGroupLayout.post(new ActivityTask(this, 3));
        colorGroupLayout.setCallback(new MainNavHandler(this));

        // The separate controls in the layout are wired only on tablet landscape, and only when
        // the picker uses an external hue.
        if (getResources().getBoolean(R.bool.is_tablet_land)) {
            View hhView = findViewById(R.id.hh);
            View ggView = findViewById(R.id.gg);
            SeekBar ssBar = (SeekBar) findViewById(R.id.ss);
            ImageView ccImage = (ImageView) findViewById(R.id.cc);
            if (colorPicker.externalHue) {
                colorPicker.previewImage = ccImage;
                colorPicker.externalControls = new ExternalControls(hhView, colorPicker, ggView, ssBar);
            }
        }

        colorPicker.setIndicatorCircleOnly(true);
        colorPicker.setPrevColor(prevColor);
        colorPicker.setListener(new MenuActionCallback(this, 1));
        name.addTextChangedListener(new KindedTextWatcher(this, 2));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.done, menu);
        doneItem = menu.findItem(R.id.done);
        // doneItem is null until this point, which is why updateDoneState checks for null.
        updateDoneState();
        doneItem.setOnMenuItemClickListener(new PaletteSaveListener(this));
        return true;
    }

    @Override
    public final void onBackPressed() {
        if (doneItem.isEnabled()) {
            View view = getLayoutInflater().inflate(R.layout.dialog_pallete_confirm, null);

            AlertDialog dialog = new AlertDialog.Builder(this, R.style.RateDialog).setView(view).create();
            view.findViewById(R.id.close).setOnClickListener(new ActionClickListener(11, this, dialog));
            view.findViewById(R.id.cancel).setOnClickListener(new app.util.DialogActionListener(dialog, null, 1));
            AppGlobals.AdUtils.showDialog(dialog);
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View view) {
        name.setText("");
    }

    public final void updateDoneState() {
        if (doneItem != null) {
            String text = name.getText().toString().trim();
            // For example, with colors present, " Sky " trims to "Sky". If originalName is "Sky"
            // and nameEdited is false, Done stays off; "Sea" turns it on.
            doneItem.setEnabled(hasColors && !text.isEmpty() && (nameEdited || !text.equals(originalName)));
        }
    }

    /**
     * Used by dismissAndExit to leave without the confirm dialog that this class adds to back
     * presses.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
