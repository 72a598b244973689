/*
 * Lets the user sketch on a drawing view and turn the sketch into an AI image in a chosen style.
 * onCreate binds the views, fills a two-row horizontal style grid, and wires the stroke seek bar,
 * the radio group and the draw-state callback. The toolbar buttons undo, clear or open the diamond
 * store. After a diamond is spent, the drawing is copied, shrunk if needed, laid over white and
 * passed with the selected style index to GeneratingActivity.
 */
package com.ixtafen.color;

import com.ixtafen.color.util.DiamondUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.ai.GeneratingActivity;
import com.ixtafen.color.create.DrawView;
import com.inapp.incolor.R;

import com.ixtafen.color.AppGlobals.AdUtils;

public class Doodle2MasterpieceActivity extends DiamondSubActivity {

    /**
     * Set on the first resume so that the delayed start task is posted only once per activity
     * instance.
     */
    public boolean hasStarted;

    @BindView(com.inapp.incolor.R.id.toolbar)
    Toolbar toolbar;
    @BindView(com.inapp.incolor.R.id.style_container)
    RecyclerView recyclerView;
    @BindView(com.inapp.incolor.R.id.drawView)
    DrawView drawView;
    @BindView(com.inapp.incolor.R.id.undo)
    View undo;
    @BindView(com.inapp.incolor.R.id.seek_bar)
    SeekBar seekBar;
    @BindView(com.inapp.incolor.R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Optional binding: if the layout has no scroll view this stays null, and that null is what
     * setScrollParent receives.
     */
    @Nullable
    @BindView(com.inapp.incolor.R.id.scrollView)
    ScrollView scrollView;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.undo) {
            drawView.undo();
        } else if (id == R.id.delete) {
            drawView.clear2();
        } else if (id == R.id.diamond) {
            DiamondUtils.showDiamondStore(this, this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doodle_master);
        ButterKnife.bind(this);
        setupToolbar(toolbar);
        recyclerView.setAdapter(new AiStyleAdapter2(this));
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));

        seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new SeekBarLayoutListener(this));
        seekBar.setOnSeekBarChangeListener(new StrokeScaleSeekListener(this));

        radioGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
        undo.setEnabled(false);
        drawView.setScrollParent(scrollView);

        drawView.symmetry = 1;
        drawView.mirror = false;
        drawView.setOperateStateChangeListener(new MenuActionCallback(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if(!hasStarted) {
            hasStarted = true;
            // Posting through the draw view runs the task on the main thread, 200 ms after the
            // first resume.
            drawView.postDelayed(new ActivityTask(this, 2), 200);
        }
    }

    @Override
    public final void onDiamondSpent(boolean isPro) {
        // Copying into a new mutable ARGB_8888 bitmap means the scaling and white fill below never
        // touch the draw view's own bitmap.
        Bitmap bitmap = drawView.getBitmap().copy(Bitmap.Config.ARGB_8888, true);
        // The longer side is capped at 1024 and the aspect ratio is kept: 2048x1536 becomes 1024x768.
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > 1024) {
            // Math.max(1, ...) stops a very thin drawing from collapsing: for 3000x1, the height
            // becomes 1024/3000 ≈ 0.34, which rounds to 0 and is raised to 1.
            int scaledWidth = Math.max(1, Math.round(bitmap.getWidth() * 1024f / longest));
            int scaledHeight = Math.max(1, Math.round(bitmap.getHeight() * 1024f / longest));
            bitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
        }
        final Canvas canvas = new Canvas(bitmap);
        // Fill the transparent background with white behind the drawing
        canvas.drawColor(-1, PorterDuff.Mode.DST_OVER);
        // Detaching the bitmap ends the canvas's hold on it before the bitmap is handed to the
        // next screen.
        canvas.setBitmap(null);
        // The style picked in the grid (AiStyleAdapter2, the first until another is tapped).
        GeneratingActivity.start(this, bitmap, true, isPro, ((AiStyleAdapter2) recyclerView.getAdapter()).selectedIndex);
    }

    public static final int INITIAL_STATE = 0;
}
