/*
 * Runs the drawing screen: a DrawView canvas with a pen and an eraser, a pen size bar, bottom
 * sheets for symmetry and guide grid settings, and toolbar undo, redo, clear and done actions. The
 * two tool buttons swap by translation, and the inactive one moves to the offset the eraser had at
 * creation. Redo is carried out here by moving a stroke between the DrawView history deques and
 * replaying it, then reporting undo, redo and done states through the view's listener. Done sets
 * the saving flag, intercepts touches, and runs the pattern task on an IO thread with its result
 * delivered on the main thread. While saving, back presses and menu actions are ignored.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.util.Pair;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.widget.InterceptCoordinatorLayout;
import com.google.firebase.messaging.ObjectSlots;
import com.inapp.incolor.R;

import java.util.ArrayDeque;
import java.util.EnumMap;

import rx.schedulers.Schedulers;

import prefs.PrefsUtil;

import app.brush.MathUtils2;
import app.clicks.ClickHandler;
import app.reactive.Observable2;
import rx.android.schedulers.AndroidSchedulers;

import screen.ActivityUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import ui.BottomSheetShowListener;
import ui.HistoryAction;
import ui.PathState;
import ui.PatternObserver;

public class DrawActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.pen)
    View pen;
    @BindView(R.id.eraser)
    View eraser;
    @BindView(R.id.drawView)
    DrawView drawView;
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.interceptLayout)
    InterceptCoordinatorLayout interceptCoordinatorLayout;
    @BindView(R.id.pen_progress)
    TextView penProgress;
    @BindView(R.id.help_click)
    View helpClick;

    /**
     * Filled by onCreateOptionsMenu; null until the menu has been created.
     */
    public MenuItem doneItem;
    public MenuItem undoItem;
    public MenuItem redoItem;
    /**
     * True while the pen is the front tool; a pen tap then opens the symmetry sheet instead of
     * switching tools.
     */
    public boolean penMode = true;
    /**
     * Index into the 16 symmetry buttons and pairs built in onClick; 13 selects the pair (8,
     * true).
     */
    public int symmetryIndex = 13;

    /**
     * The eraser's translation at creation, reused as the hidden position for whichever tool is in
     * back.
     */
    public float hiddenOffsetY;
    /**
     * Set when Done starts saving; it blocks back presses and all menu actions.
     */
    public boolean saving;

    @Override
    public final void onBackPressed() {
        // While saving, a back press does nothing at all.
        if (!saving) {
            if (drawView != null) {
                ObjectSlots history = drawView.history;
                // Ask before leaving when there are strokes that could be undone
                if (history != null && !((ArrayDeque) history.e_3).isEmpty()) {
                    // Confirming calls the superclass handler directly, so this override's check
                    // and dialog are not repeated.
                    new AlertDialog.Builder(this).setMessage(R.string.exit_without_save)
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> super.onBackPressed())
                            .setNegativeButton(android.R.string.cancel, null).show();
                    return;
                }
            }
            super.onBackPressed();
        }
    }

    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.eraser) {
            // Passing false selects the eraser, because setEraserMode's argument is true for pen.
            setEraserMode(false);
        } else if (id == R.id.pen) {
            if (penMode) {
                BottomSheetDialog appDialog = new BottomSheetDialog(this);
                final RadioGroup radioGroup;
                View root;
                {
                    root = getLayoutInflater().inflate(R.layout.symmetric, null);
                    int[] ids = new int[]{
                            R.id.s1,
                            R.id.s2,
                            R.id.s3,
                            R.id.s4,
                            R.id.s5,
                            R.id.s6,
                            R.id.s7,
                            R.id.s8,
                            R.id.s9,
                            R.id.s10,
                            R.id.s11,
                            R.id.s12,
                            R.id.s13,
                            R.id.s14,
                            R.id.s15,
                            R.id.s16,
                    };
                    // One pair per button, in the same order as ids; every button's listener gets
                    // the whole table along with its own index.
                    Pair<Integer, Boolean>[] symmetry = new Pair[]{
                            Pair.create(1, false),
                            Pair.create(1, true),
                            Pair.create(2, false),
                            Pair.create(2, true),
                            Pair.create(3, false),
                            Pair.create(3, true),
                            Pair.create(4, false),
                            Pair.create(4, true),
                            Pair.create(5, false),
                            Pair.create(5, true),
                            Pair.create(6, false),
                            Pair.create(6, true),
                            Pair.create(8, false),
                            Pair.create(8, true),
                            Pair.create(18, false),
                            Pair.create(18, true),
                    };
                    final ImageView[] imageViews = new ImageView[16];
                    for (int i = 0; i < 16; i++) {
                        ImageView imageView = root.findViewById(ids[i]);
                        imageViews[i] = imageView;
                    }
                    // A single-slot array shared by all 16 listeners, so whichever one runs can
                    // swap the highlighted view; it starts at symmetryIndex.
                    final ImageView[] lastSelectedView = new ImageView[]{
                            imageViews[symmetryIndex],
                    };
                    lastSelectedView[0].setSelected(true);
                    // The current choice is marked by selected state plus a colorPrimary2 tint.
                    lastSelectedView[0].setColorFilter(getResources().getColor(R.color.colorPrimary2));

                    for (int i = 0; i < 16; i++) {
                        final int s = i;
                        final ImageView imageView = imageViews[i];
                        imageView.setOnClickListener(new PaletteColorClickListener(this, s, lastSelectedView, imageView, imageViews, symmetry, appDialog));
                    }

                    radioGroup = root.findViewById(R.id.radioGroup);
                    // The pen view's selected state picks the initial radio: selected checks
                    // strait, otherwise curve.
                    radioGroup.check(pen.isSelected() ? R.id.strait : R.id.curve);
                    radioGroup.setOnCheckedChangeListener(new StraightPenCheckedListener(this, appDialog));
                }
                appDialog.setContentView(root);
                appDialog.setOwnerActivity(this);
                appDialog.setOnShowListener(new BottomSheetShowListener(appDialog, 1));
                appDialog.show();
            } else {
                setEraserMode(true);
            }
        } else if (id == R.id.options) {
            BottomSheetDialog appDialog = new BottomSheetDialog(this);
            View guideView = getLayoutInflater().inflate(R.layout.guide_grid, null);
            // These are the sheet's own alpha and density bars; they shadow the pen size field of
            // the same name.
            final SeekBar seekBar = guideView.findViewById(R.id.seek_bar);
            final SeekBar seekBar2 = guideView.findViewById(R.id.seek_bar2);
            final View[] clickViews = new View[3];
            int[] ids = new int[]{
                    R.id.grid,
                    R.id.cross,
                    R.id.points,
            };
            for (int i = 0; i < clickViews.length; i++) {
                View item = guideView.findViewById(ids[i]);
                clickViews[i] = item;
            }

            // Ordinals 1 to 3 highlight grid, cross or points; any other ordinal, such as 0,
            // selects nothing and disables both bars.
            switch (drawView.getGridStyle().ordinal()) {
                case 1:
                    clickViews[0].setSelected(true);
                    break;
                case 2:
                    clickViews[1].setSelected(true);
                    break;
                case 3:
                    clickViews[2].setSelected(true);
                    break;
                default:
                    seekBar.setEnabled(false);
                    seekBar2.setEnabled(false);
                    break;
            }

            for (int i = 0; i < clickViews.length; i++) {
                clickViews[i].setOnClickListener(new GridStyleClickListener(this, seekBar, seekBar2, clickViews, i));
            }

            seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new AlphaGridLayoutListener(this, seekBar));
            seekBar.setOnSeekBarChangeListener(new GridAlphaSeekListener(this));
            // Converts the view's alpha from the 0 to 255 range into the bar's 0 to max range; the
            // cast drops any fraction.
            seekBar.setProgress((int) MathUtils2.remapFloat(drawView.getGridAlpha(), 0, 255, 0, seekBar.getMax()));

            // Density is used directly as progress, with no scaling.
            seekBar2.setProgress(drawView.getGridDensity());
            seekBar2.setOnSeekBarChangeListener(new GridDensitySeekListener(this));

            guideView.findViewById(R.id.done).setOnClickListener(new ClickHandler(appDialog, 22));

            appDialog.setContentView(guideView);
            appDialog.setOwnerActivity(this);
            appDialog.setOnShowListener(new BottomSheetShowListener(appDialog, 0));
            appDialog.show();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below Android 12 (API S), tablets get applyTabletLayout before the content view is set.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && getResources().getBoolean(R.bool.tablet)) {
            ActivityUtils.applyTabletLayout(this);
        }

        AnalyticsTracker.getInstance().setAreaId("曼陀罗创作");

        setContentView(R.layout.activity_draw);
        ButterKnife.bind(this);
        setupToolbar(toolbar);

        // Read before any tool switch, so it holds the eraser's offset from the layout, which
        // setEraserMode then uses for the back tool.
        hiddenOffsetY = eraser.getTranslationY();
        seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new HelpLayoutListener(this, 0));
        seekBar.setOnSeekBarChangeListener(new PenSizeSeekListener(this));
        drawView.setOperateStateChangeListener(new net.pubnative.lite.sdk.DispatchListener(this, 25));

        // The help overlay appears only on the first launch; the flag is written before it is
        // shown, so it never appears again even if the user leaves at once.
        if (!PrefsUtil.getBoolean(this, "HELP_CLICK", false)) {
            PrefsUtil.putBoolean(this, "HELP_CLICK", true);

            helpClick.setVisibility(View.VISIBLE);
            pen.getViewTreeObserver().addOnGlobalLayoutListener(new HelpLayoutListener(this, 1));

            // The layout intercepts touches, and its click goes to HelpClickDismissListener.
            interceptCoordinatorLayout.setIntercept(true);
            interceptCoordinatorLayout.setOnClickListener(new HelpClickDismissListener(this));
        }

        AnalyticsTracker.getInstance().trackCounting("Datura", null);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.draw, menu);
        undoItem = menu.findItem(R.id.action_undo);
        redoItem = menu.findItem(R.id.action_redo);
        doneItem = menu.findItem(R.id.action_done);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While saving, every menu action is ignored, including undo and redo.
        if (saving) return false;
        final int id = item.getItemId();
        if (id == R.id.action_done) {
            // The saving flag, progress bar and touch interception are set before the task starts,
            // so they are in place for its whole run.
            saving = true;
            progressBar.setVisibility(View.VISIBLE);
            interceptCoordinatorLayout.setIntercept(true);

            // ThresholdPatternTask runs on an IO thread, and PatternObserver receives its result
            // on the main thread.
            Observable2.fromCallable(new ThresholdPatternTask(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new PatternObserver(this));
        } else if (id == R.id.action_undo) {
            drawView.undo();
        } else if (id == R.id.action_redo) {
            // The undoing flag keeps a redo from starting while another history change is in
            // progress; it is reset after this block whether or not a stroke was available.
            if (!drawView.undoing) {
                drawView.undoing = true;
                if (!((ArrayDeque) drawView.history.f_3).isEmpty()) {
                    // Move the last undone stroke back to the undo stack and draw it again
                    ObjectSlots history = drawView.history;
                    PathState state = (PathState) ((ArrayDeque) history.f_3).removeLast();
                    ((ArrayDeque) history.e_3).add(state);
                    ((DrawView) history.a).drawStroke(state.path, (Bitmap) history.c, state.index, state.closed, state.width, state.visible);
                    Canvas canvas = (Canvas) history.d_3;
                    canvas.setBitmap((Bitmap) history.b);
                    canvas.drawBitmap((Bitmap) history.c, 0.0F, 0.0F, null);
                    ((DrawView) history.a).invalidate();
                    // After the last undone stroke is moved, redo is reported off; undo and done
                    // are reported on only when their stored state is off, so repeated redos don't
                    // repeat those calls.
                    if (((ArrayDeque) drawView.history.f_3).isEmpty()) {
                        drawView.operateStateListener.onToolSelected(HistoryAction.REDO, false);
                    }
                    EnumMap states = drawView.states;
                    if (!(Boolean) states.get(HistoryAction.UNDO)) {
                        drawView.operateStateListener.onToolSelected(HistoryAction.UNDO, true);
                    }
                    if (!(Boolean) states.get(HistoryAction.DONE)) {
                        drawView.operateStateListener.onToolSelected(HistoryAction.DONE, true);
                    }
                }
                drawView.undoing = false;
            }
        } else if (id == R.id.action_clear) {
            // Clearing asks for confirmation first; ClearDrawDialogListener handles the OK button.
            new AlertDialog.Builder(this).setMessage(R.string.reset_canvas)
                    .setPositiveButton(android.R.string.ok, new ClearDrawDialogListener(this))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
        // Handled items still reach the superclass, which also deals with any item not matched
        // here.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Puts the chosen tool's view at translation 0 and the other at hiddenOffsetY, then tells
     * DrawView whether to erase. Example: false makes penMode false, brings the eraser forward and
     * calls setEraser(true).
     */
    public final void setEraserMode(boolean pen) {
        penMode = pen;

        View front = pen ? this.pen : eraser;
        View back = pen ? eraser : this.pen;
        front.setTranslationY(0);
        back.setTranslationY(hiddenOffsetY);
        drawView.setEraser(!pen);
    }

    /** The drawing mode the screen opens in. */
    public static final int DEFAULT_MODE = 0;
}
