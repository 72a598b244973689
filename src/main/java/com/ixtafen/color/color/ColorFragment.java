/*
 * Runs the coloring screen for one Artwork. It wires the toolbar, the bottom tool radio group and
 * the workbench panels (brush, fill, preset color pages, gradient strip and user color pages), and
 * sends each choice to a ColorContract.Controller, which answers through callbacks such as
 * setTool, setPanelState and showLoading. The color wheel's drawable level records which color
 * panel to reopen: 0 or 1 for groups, 2 for gradient, 3 for user colors. A recent-color row
 * (userColors) and the user color pages are stored in the "user_color" preferences as
 * "index_color" strings. First-run gesture hints share one Handler, whose queue is cleared
 * whenever a hint starts or ends.
 */
package com.ixtafen.color.color;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.HelpFragment;
import com.ixtafen.color.R;
import com.ixtafen.color.SyncService;
import com.ixtafen.color.TipDialogFragment;
import com.ixtafen.color.VipManager;
import com.ixtafen.color.data.Artwork;
import app.util.AppConfig;
import com.ixtafen.color.util.FileUtils;
import com.ixtafen.color.util.FragmentUtils;
import logging.AppLogger;
import com.ixtafen.color.util.MathUtils;
import prefs.PrefsUtil;
import com.ixtafen.color.util.TouchInterceptor;
import com.ixtafen.color.popup.PopupFragment;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.color.widget.ColorCircleView;
import com.ixtafen.color.widget.MaskView;
import com.ixtafen.color.widget.OnColorChangeListener;
import com.ixtafen.paintboard.PaintBoard;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Expects to be hosted by a ColorActivity, because onCreate casts the activity, and to receive its
 * Artwork under "key_pattern", as newInstance sets it.
 */
public class ColorFragment extends BaseFragment implements ColorContract.View {

    /**
     * When checked, painting is clipped to a region through paintBoard.setClipRegion. The badge
     * briefly shows which mode is active.
     */
    @BindView(com.ixtafen.color.R.id.areaControl)
    CheckBox areaControl;

    @BindView(com.ixtafen.color.R.id.toolbar)
    Toolbar toolbar;

    @BindView(com.ixtafen.color.R.id.colorRecyclerView)
    RecyclerView colorRecyclerView;
    @BindView(com.ixtafen.color.R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(com.ixtafen.color.R.id.colorWheel)
    ImageView colorWheel;
    @BindView(com.ixtafen.color.R.id.fill)
    RadioButton fill;
    @BindView(com.ixtafen.color.R.id.brush)
    RadioButton brush;
    @BindView(com.ixtafen.color.R.id.colorPairContainer)
    View colorPairContainer;
    @BindView(com.ixtafen.color.R.id.colorStart)
    ColorCircleView colorStart;
    @BindView(com.ixtafen.color.R.id.colorEnd)
    ColorCircleView colorEnd;
    @BindView(com.ixtafen.color.R.id.paintBoard)
    PaintBoard paintBoard;
    @BindView(com.ixtafen.color.R.id.tintView)
    TintView tintView;
    @BindView(com.ixtafen.color.R.id.viewAnimator)
    ViewAnimator viewAnimator;
    @BindView(com.ixtafen.color.R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(com.ixtafen.color.R.id.workbenchContainer)
    View workbenchContainer;
    /**
     * Level-list drawable of the color wheel button. Its level is the only record of the last
     * color panel: setPanelState writes it and updatePanelFromLevel reads it.
     */
    LevelListDrawable colorWheelDrawable;
    @BindView(com.ixtafen.color.R.id.gesture_drag)
    ImageView gestureDrag;
    @BindView(com.ixtafen.color.R.id.anchor)
    View gestureAnchor;
    @BindView(com.ixtafen.color.R.id.gesture_sweep)
    View gestureSweep;
    @BindView(com.ixtafen.color.R.id.error)
    View errorView;
    @BindView(com.ixtafen.color.R.id.maskView)
    MaskView maskView;
    @BindView(com.ixtafen.color.R.id.help_text)
    TextView helpText;

    //color group
    @BindView(com.ixtafen.color.R.id.colorViewPager)
    ViewPager colorViewPager;
    @BindView(com.ixtafen.color.R.id.indicator_left)
    ImageView indicatorLeft;
    @BindView(com.ixtafen.color.R.id.indicator_right)
    ImageView indicatorRight;
    /**
     * Preset page that holds the highlighted color. It is dropped rather than cleared when the new
     * selection is two or more pages away, because the pager keeps only neighbouring pages alive.
     */
    ColorGroupLayout selectedGroup;

    //color gradient
    @BindView(com.ixtafen.color.R.id.gradientRadioGroup)
    RadioGroup gradientRadioGroup;
    /**
     * One swatch per color of a gradient row. Its length sets how many colors are read from each
     * gradient_colorN array.
     */
    @BindViews
    View[] gradientBlocks;

    //brush panel
    @BindView(com.ixtafen.color.R.id.opacity)
    SeekBar brushOpacity;
    @BindView(com.ixtafen.color.R.id.size)
    SeekBar brushSize;
    /**
     * Brush buttons in order. A button's index is the id passed to controller.setBrush and the
     * level set on the brush button background.
     */
    @BindViews
    View[] brushes;
    @BindView(com.ixtafen.color.R.id.brushContainer)
    ViewGroup brushContainer;
    @BindViews
    View[] vipMarks;

    //fill panel
    @BindViews
    View[] fills;

    /**
     * User-page counterpart of selectedGroup, with the same rule for adjacent and distant pages.
     */
    ColorGroupLayout lastSelectedGroup;

    //user color group
    @BindView(com.ixtafen.color.R.id.userColorViewPager)
    ViewPager userColorViewPager;
    @BindView(com.ixtafen.color.R.id.user_indicator_left)
    ColorCircleView userIndicatorLeft;
    @BindView(com.ixtafen.color.R.id.user_indicator_right)
    ColorCircleView userIndicatorRight;
    /**
     * Layout of user page 0, which shows userColors. It is null while that page is not tracked,
     * and the tint view's color listener then skips updating it.
     */
    ColorGroupLayout userSelectedGroup;

    //color presenter
    ColorContract.Controller controller;

    private boolean finishOnStop;
    private Artwork pattern;
    int[][] colorSets;
    /**
     * Column chosen in gradientRadioGroup. It starts at 4, so the first color sent is
     * gradientColors[0][4], and each gradient row therefore needs at least five blocks.
     */
    int gradientIndex = 4;
    int gradientRow = 0;
    int[][] gradientColors;
    int selectedGroupIndex = 0;
    /**
     * Sentinel far from every page index. No page equals it, and Math.abs(userSetIndex - position)
     * > 1 holds until a user color is first chosen.
     */
    int userSetIndex = -1000;
    int colorSetSelected = 0;
    int userColorSelected = -1000;
    /**
     * Set to false by setTool(tool, false), so that checking a radio button from code does not
     * send a second command back to the controller.
     */
    boolean listening = true;
    View selectedFill;
    View selectedBrush;
    int selectedBrushIndex;
    /**
     * Set when undo returns an artwork that already has a snapshot to a clean state. Done then
     * saves once even though isDirty reports false.
     */
    boolean pendingUndo;
    MenuItem undoItem;
    MenuItem redoItem;
    MenuItem doneItem;
    @BindView(com.ixtafen.color.R.id.brush_adjust_container)
    View brushAdjustContainer;
    @BindView(com.ixtafen.color.R.id.brush_control_container)
    View brushControlContainer;
    @BindView(com.ixtafen.color.R.id.color_badge)
    TextView colorBadge;

    /**
     * Passes the Artwork as a Parcelable under "key_pattern", which onCreate reads back.
     */
    public static ColorFragment newInstance(Artwork pattern) {
        ColorFragment fragment = new ColorFragment();
        Bundle args = new Bundle();
        args.putParcelable("key_pattern", pattern);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * user color sets
     */
    final List<SparseIntArray> userColorSets = new ArrayList<>();
    /**
     * Recent colors shown on user page 0, newest at index 0. There are 11 slots, matching the 11
     * colors of a ColorGroupLayout page. A value of 0 (Color.TRANSPARENT) marks an empty slot,
     * which saveUserColors skips.
     */
    int userColors[] = new int[11];
    /**
     * Shared by every hint animation, so that removeCallbacksAndMessages(null) cancels all of
     * their queued steps at once.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must come from newInstance; without "key_pattern" this is null and the many
        // pattern calls below fail.
        pattern = getArguments().getParcelable("key_pattern");
        ((ColorActivity) getActivity()).touchInterceptor = new TouchInterceptor() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // Cancels the color-wheel hint on any touch routed through the activity's
                // interceptor once the hint is more than 500 ms old. The touch that started the
                // hint is newer than that and leaves it alone.
                if (pendingRunnable != null && System.currentTimeMillis() - pendingTime > 500) {
                    handler.removeCallbacks(pendingRunnable);
                    pendingRunnable = null;
                    AppLogger.debug("cancel pending");
                }
            }
        };
        if (PrefsUtil.get(getActivity(), "firstTime", true)) {
            PrefsUtil.put(getActivity(), "firstTime", false);
        }
    }

    /**
     * Color-wheel hint runnable and the time it started. The touch interceptor and onStop use both
     * to cancel it.
     */
    Runnable pendingRunnable;
    long pendingTime;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_color, container, false);
        // Binding must come before any @BindView field below is touched. The unbinder it returns
        // is kept for later unbinding.
        unbinder = ButterKnife.bind(this, view);
        // The later controller calls in this method rely on setController having been called by
        // this point. Nothing else in this class assigns the controller.
        new ColorPresenter(this, tintView, pattern);
        toolbar.inflateMenu(R.menu.color);
        // Looked up once. Their enabled state is then driven by the tint view's operation-state
        // callback, by undo and by showLoading.
        undoItem = toolbar.getMenu().findItem(R.id.undo);
        redoItem = toolbar.getMenu().findItem(R.id.redo);
        doneItem = toolbar.getMenu().findItem(R.id.done);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConfig.backCount++;
                boolean dirty = tintView.isDirty();
                // With unsaved strokes, back either saves and then finishes (when done is enabled)
                // or discards and finishes. Disabling the button stops a second tap from starting
                // another save.
                if (dirty) {
                    v.setEnabled(false);
                    if (doneItem.isEnabled()) {
                        controller.save(new Runnable() {
                            @Override
                            public void run() {
                                saveAndFinish();
                            }
                        });
                    } else {
                        controller.discard();
                        getActivity().finish();
                    }
                } else {
                    finishActivity();
                }
            }
        });
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.reset:
                        // Reset asks for confirmation first. Only the OK listener clears the
                        // canvas, and cancel has no listener.
                        new android.support.v7.app.c_2.a_2(getActivity())
                                .b(R.string.reset_canvas)
                                .a(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        tintView.reset();
                                    }
                                }).b(android.R.string.cancel, null)
                                .c();
                        break;
                    case R.id.undo:
                        controller.undo();
                        // Without a saved snapshot, done simply follows isDirty. With a snapshot,
                        // undoing back to clean sets pendingUndo, so done still saves the undone
                        // state.
                        if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                            doneItem.setEnabled(tintView.isDirty());
                        } else {
                            if (!tintView.isDirty()) {
                                pendingUndo = true;
                            }
                        }
                        break;
                    case R.id.redo:
                        controller.redo();
                        break;
                    case R.id.done:
                        // If nothing changed and no undo is pending, done shares the existing
                        // painting only when one has been written. Otherwise it saves first and
                        // shares from the save callback.
                        if (!tintView.isDirty() && !pendingUndo) {
                            if (!TextUtils.isEmpty(pattern.getPaintPath())) {
                                openShare();
                            }
                        } else {
                            pendingUndo = false;
                            controller.save(new Runnable() {
                                @Override
                                public void run() {
                                    openShare();
                                }
                            });
                        }
                        break;
                    case R.id.help:
                        showTipDialog();
                        break;
                }
                return true;
            }
        });

        //bottom menu
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (listening) {
                    switch (checkedId) {
                        case R.id.straw:
                            // The straw opens COLOR_PICK, and setPanelState for that state then
                            // moves the wheel level on to 3.
                            colorWheel.setImageLevel(2);
                            controller.showPanel(ColorContract.PanelState.COLOR_PICK);
                            break;
                        case R.id.colorWheel:
                            updatePanelFromLevel();
                            break;
                        case R.id.brush:
                            // Leaving the eraser re-clicks the last chosen brush, which sends its
                            // index to controller.setBrush again before the brush panel opens.
                            if (controller.getTool() == ColorContract.Tool.ERASE) {
                                if (selectedBrushIndex >= 0 && selectedBrushIndex <= brushes.length) {
                                    brushes[selectedBrushIndex].performClick();
                                }
                            }
                            controller.showPanel(ColorContract.PanelState.BRUSH);
                            break;
                        case R.id.rubber:
                            // The eraser only switches the tool and opens no panel.
                            controller.setTool(ColorContract.Tool.ERASE);
                            break;
                        case R.id.fill:
                            controller.showPanel(ColorContract.PanelState.FILL);
                            break;
                    }
                }
            }
        });

        //color palette
        colorWheel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On a press from a gradient, group, user, pick or brush panel, the wheel opens
                // the full COLOR panel. From any other state, such as COLOR or FILL, it reopens
                // the panel recorded in the wheel level.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switch (controller.getPanelState()) {
                        case COLOR_GRADIENT:
                        case COLOR_GROUP:
                        case COLOR_USER_GROUP:
                        case COLOR_PICK:
                        case BRUSH:
                            controller.showPanel(ColorContract.PanelState.COLOR);
                            break;
                        default:
                            updatePanelFromLevel();
                    }
                    // The second hint runs only while the gradient level is active, and only until
                    // it has been dismissed once ("gesture_help_2").
                    if (colorWheelDrawable.getLevel() == 2 && !PrefsUtil.getBoolean(getActivity(), "gesture_help_2")) {
                        if (pendingRunnable != null) {
                            handler.removeCallbacks(pendingRunnable);
                        }
                        pendingRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Starting the hint clears every queued handler task, including
                                // other hint animations still running.
                                handler.removeCallbacksAndMessages(null);
                                maskView.setVisibility(View.VISIBLE);
                                helpText.setVisibility(View.VISIBLE);
                                helpText.setText(R.string.help_more);
                                gestureDrag.setVisibility(View.VISIBLE);
                                Rect rect = new Rect();
                                // The help text is placed at height / 6.4, or at height / 4 on
                                // landscape tablets. For example, a 1920 px tall phone puts it 300
                                // px down and the drag image at 1920 / 1.9, about 1010 px.
                                boolean tablet = getResources().getBoolean(R.bool.landscape) && getResources().getBoolean(R.bool.tablet);
                                workbenchContainer.getGlobalVisibleRect(rect);
                                maskView.setHighlightRange(rect.top, rect.bottom);
                                helpText.setTranslationY(getResources().getDisplayMetrics().heightPixels / (tablet ? 4f : 6.4f));
                                gestureDrag.setTranslationY(getResources().getDisplayMetrics().heightPixels / 1.9f);
                                // Dismissing the hint detaches both click listeners, hides the
                                // overlay, cancels the flip animation and records
                                // "gesture_help_2".
                                final View.OnClickListener l = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        maskView.setOnClickListener(null);
                                        gestureDrag.setOnClickListener(null);
                                        maskView.setVisibility(View.GONE);
                                        gestureDrag.setVisibility(View.GONE);
                                        helpText.setVisibility(View.GONE);
                                        handler.removeCallbacksAndMessages(null);
                                        PrefsUtil.put(getActivity(), "gesture_help_2", true);
                                    }
                                };
                                gestureDrag.setOnClickListener(l);
                                maskView.setOnClickListener(l);
                                final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gesture_more);
                                gestureDrag.setImageDrawable(drawable);
                                drawable.start();
                                // After a 600 ms start, flips colorViewPager every 300 ms. Ticks 0
                                // to 3 give four flips (to pages 1, 0, 1, 0), so the pager ends on
                                // page 0, and tick 4 stops the animation on its last frame.
                                handler.postDelayed(new Runnable() {
                                    boolean toggled;
                                    int ticks;

                                    @Override
                                    public void run() {
                                        if (ticks > 3) {
                                            Drawable frame = drawable.getFrame(drawable.getNumberOfFrames() - 1);
                                            gestureDrag.setImageDrawable(frame);
                                            drawable.stop();
                                        } else {
                                            if (toggled) {
                                                colorViewPager.setCurrentItem(0);
                                            } else {
                                                colorViewPager.setCurrentItem(1);
                                            }
                                            handler.postDelayed(this, 300);
                                            toggled = !toggled;
                                            ticks++;
                                        }
                                    }
                                }, 600);
                            }
                        };
                        pendingTime = System.currentTimeMillis();
                        // Runs at once rather than being posted. pendingTime marks its start for
                        // the 500 ms check in the touch interceptor.
                        pendingRunnable.run();
                    }
                }
                // Consumes every event on the wheel, so its normal click and check handling never
                // runs and panel switching happens only here.
                return true;
            }
        });

        //handle brush panel
        brush.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A press on the already checked brush button toggles between the brush panel and
                // the remembered color panel. It consumes the event so the radio group sees no
                // change. A press on an unchecked button falls through to normal checking, which
                // onCheckedChanged handles.
                if (event.getAction() == MotionEvent.ACTION_DOWN && brush.isChecked()) {
                    if (controller.getPanelState() == ColorContract.PanelState.BRUSH) {
                        updatePanelFromLevel();
                    } else {
                        controller.showPanel(ColorContract.PanelState.BRUSH);
                    }
                    return true;
                }
                return false;
            }
        });

        fill.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Same toggle as the brush button, between the fill panel and the remembered color
                // panel.
                if (event.getAction() == MotionEvent.ACTION_DOWN && fill.isChecked()) {
                    if (controller.getPanelState() == ColorContract.PanelState.FILL) {
                        updatePanelFromLevel();
                    } else {
                        controller.showPanel(ColorContract.PanelState.FILL);
                    }
                    return true;
                }
                return false;
            }
        });

        //brush panel
        final LevelListDrawable brushBackground = (LevelListDrawable) brush.getBackground();
        boolean tabletPortrait = getResources().getBoolean(R.bool.tablet) && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (tabletPortrait) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) brushContainer.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
        }
        brushes[0].setSelected(true);
        selectedBrush = brushes[0];
        for (int i = 0; i < brushes.length; i++) {
            // Number of free brushes, 5 by default. With 5, brushes 0 to 4 work for everyone, and
            // higher indexes open the subscribe popup unless the user is VIP.
            final int freeCount = PrefsUtil.get(getActivity(), "brushFreeCount", 5);
            final int index = i;
            brushes[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (VipManager.isVip() || index < freeCount || VipManager.isVip()) {
                        brushBackground.setLevel(index);
                        selectedBrush.setSelected(false);
                        v.setSelected(true);
                        selectedBrush = v;
                        selectedBrushIndex = index;
                        controller.setBrush(index);
                        // The slider's last opacity, brushAlpha, is applied again after every
                        // brush change.
                        paintBoard.setDrawingAlpha(brushAlpha);
                    } else {
                        PopupFragment.show(PopupFragment.Type.SUBSCRIBE, getFragmentManager());
                    }
                }
            });
        }
        boolean vip = VipManager.isVip();
        for (View vipMark : vipMarks) {
            vipMark.setVisibility(vip ? View.GONE : View.VISIBLE);
        }
        // When the stored free count is below 5, the first brush's mark is hidden as well,
        // whatever the VIP state.
        int brushFreeCount = PrefsUtil.get(getActivity(), "brushFreeCount", 5);
        if (brushFreeCount < 5) {
            vipMarks[0].setVisibility(View.GONE);
        }

        //fill panel
        colorWheelDrawable = (LevelListDrawable) colorWheel.getDrawable();
        fills[0].setSelected(true);
        selectedFill = fills[0];
        // Fill buttons map in order to fill types 1 to 4, and only the first two are free.
        // fillTypes[i] limits this panel to at most four fill views.
        final int[] fillTypes = {1, 2, 3, 4};
        for (int i = 0; i < fills.length; i++) {
            final int fillType = fillTypes[i];
            final int index = i;
            fills[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < 2 || VipManager.isVip()) {
                        selectedFill.setSelected(false);
                        v.setSelected(true);
                        selectedFill = v;
                        controller.setFillType(fillType);
                        // After a fill choice, the panel goes back to the color panel recorded in
                        // the wheel level.
                        updatePanelFromLevel();
                    } else {
                        PopupFragment.show(PopupFragment.Type.SUBSCRIBE, getFragmentManager());
                    }
                }
            });
        }

        //colors
        controller.selectColorCircle(colorStart, true);
        colorEnd.setColor(Color.WHITE);

        //bottom menu item
        int[] ids = {R.id.color_group, R.id.color_gradient, R.id.color_user_group};
        final ColorContract.PanelState[] panels = {ColorContract.PanelState.COLOR_GROUP, ColorContract.PanelState.COLOR_GRADIENT, ColorContract.PanelState.COLOR_USER_GROUP};
        for (int i = 0; i < ids.length; i++) {
            final ColorContract.PanelState panel = panels[i];
            view.findViewById(ids[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    controller.showPanel(panel);
                }
            });
        }

        // setupUserColors fills userColors before setupTintView's listener can read them.
        // setupGradientList already sends the first gradient color to the controller, and
        // controller.setBrush(0) comes last.
        setupColorPager();
        setupUserColors();
        setupGradientList();
        setupTintView();
        setupGestureHelp();
        setupBrushSliders();
        controller.setBrush(0);
        return view;
    }

    private void setupBrushSliders() {
        // One listener class serves both sliders. resizeBrush decides whether the mapped value
        // sets brush size or brush opacity.
        class BrushSeekBarListener implements SeekBar.OnSeekBarChangeListener {
            boolean resizeBrush;

            BrushSeekBarListener(boolean resize) {
                resizeBrush = resize;
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // The badge shows progress mapped from 0..max onto 0.1..1 and truncated to a
                    // whole percent by the int cast. Only drags by the user update it.
                    int i = (int) (MathUtils.map(progress, 0, seekBar.getMax(), 0.1, 1d) * 100d);
                    colorBadge.setText(i + "%");

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Cancelling a running fade fires onAnimationCancel, which hides the badge.
                // Setting it visible afterwards therefore keeps it on screen.
                colorBadge.animate().cancel();
                colorBadge.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fades the badge out after 500 ms. Both end and cancel restore alpha to 1 and
                // hide it, so the next showing starts fully opaque.
                colorBadge.animate().alpha(0).setStartDelay(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        colorBadge.setAlpha(1);
                        colorBadge.setVisibility(View.GONE);
                    }
                }).start();

                // The value is applied only when the drag ends, not on each progress step.
                float alpha = (float) MathUtils.map(seekBar.getProgress(), 0, seekBar.getMax(), 0.1, 1);
                if (resizeBrush) {
                    tintView.setDrawingScaledSize(alpha);
                } else {
                    brushAlpha = alpha;
                    paintBoard.setDrawingAlpha(alpha);
                }
            }
        }
        brushSize.setOnSeekBarChangeListener(new BrushSeekBarListener(true));
        brushOpacity.setOnSeekBarChangeListener(new BrushSeekBarListener(false));
        areaControl.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                paintBoard.setClipRegion(isChecked);
                // The badge names the area mode and fades out the same way as the slider badge.
                colorBadge.setText(isChecked ? R.string.area_part : R.string.area_full);
                colorBadge.animate().cancel();
                colorBadge.setVisibility(View.VISIBLE);
                colorBadge.animate().alpha(0).setStartDelay(500).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        onAnimationEnd(animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        colorBadge.setAlpha(1);
                        colorBadge.setVisibility(View.GONE);
                    }
                }).start();
            }
        });
    }

    /**
     * Last opacity chosen on the slider, starting fully opaque. Each brush click applies it again.
     */
    float brushAlpha = 1;

    @Override
    public void onDestroyView() {
        // Releases the tint view before the base class tears down the view hierarchy.
        tintView.release();
        super.onDestroyView();
    }

    /**
     * 初始化自定义颜色
     */
    private void setupUserColors() {
        // Each "setN" key holds strings of the form "index_color". For example, "2_-1" puts the
        // color int -1 (opaque white) in slot 2 of that page. "set0" is the recent-color row.
        final SharedPreferences preferences = getActivity().getSharedPreferences("user_color", Context.MODE_PRIVATE);
        Map<String, ?> all = preferences.getAll();
        // Pages 1 to 6 are read first, with a missing set becoming an empty page. The set0 row is
        // inserted before them further down.
        for (int i = 1; i <= 6; i++) {
            Set<String> stringSet = (Set<String>) all.get("set" + i);
            if (stringSet != null) {
                SparseIntArray array = new SparseIntArray();
                for (String s : stringSet) {
                    String[] split = s.split("_");
                    // Every entry must split into two integers, or Integer.parseInt throws.
                    array.put(Integer.parseInt(split[0]), Integer.parseInt(split[1]));
                }

                // Absent or empty sets keep their place, so "set2" always ends up on page 2.
                userColorSets.add(array);
            } else {
                userColorSets.add(new SparseIntArray());
            }
        }
        Set<String> stringSet = (Set<String>) all.get("set0");
        SparseIntArray array = new SparseIntArray();
        if (stringSet != null) {
            for (String s : stringSet) {
                String[] split = s.split("_");
                int index = Integer.parseInt(split[0]);
                int color = Integer.parseInt(split[1]);
                // The slot index must be 0 to 10, or the write into userColors throws.
                userColors[index] = color;
                array.put(index, color);
            }
        }
        userIndicatorLeft.setIsUserDefine(true);
        userIndicatorRight.setIsUserDefine(true);
        // After this insert the list holds set0 to set6, so a list index equals its "setN" number.
        userColorSets.add(0, array);
        if (userColorSets.size() > 1) {
            SparseIntArray second = userColorSets.get(1);
            // The right arrow previews the first color of page 1.
            if (second.indexOfKey(0) >= 0) {
                userIndicatorRight.setColor(second.get(0));
            }
        }
        for (int i = userColorSets.size(); i < 6; i++) {
            userColorSets.add(new SparseIntArray());
        }
        final PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 6;
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page is rebuilt on notifyDataSetChanged, so edited colors and the restored
                // selection appear.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View v, Object obj) {
                return v == obj;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                final ColorGroupLayout layout = (ColorGroupLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_color_group, container, false);
                layout.setIsUserDefine(true);
                SparseIntArray array = userColorSets.get(position);

                // Unset slots stay 0, which is transparent. Page 0 copies the live userColors row
                // instead, and that row can be newer than its saved set0 entry.
                int[] colors = new int[11];
                for (int i = 0; i < array.size(); i++) {
                    colors[array.keyAt(i)] = array.valueAt(i);
                }
                if (position == 0) {
                    System.arraycopy(userColors, 0, colors, 0, colors.length);
                }
                layout.setColors(colors);
                // Only page 0 can be edited without VIP.
                final boolean locked = position > 0 && !VipManager.isVip();
                layout.setOnUserDefineClickListener(new OnUserDefineClickListener() {
                    @Override
                    public void onUserDefineClick(final int colorIndex) {
                        if (locked) {
                            PopupFragment.show(PopupFragment.Type.SUBSCRIBE, getFragmentManager());
                        } else {
                            PopupFragment.showColorPicker(getFragmentManager(), new OnColorChangeListener() {
                                @Override
                                public void onColorChange(int color) {
                                    // The color goes into whichever page is current when the
                                    // picker returns, and becomes that page's selection.
                                    int index = userColorViewPager.getCurrentItem();
                                    userColorSets.get(index).put(colorIndex, color);
                                    userSetIndex = userColorViewPager.getCurrentItem();
                                    userColorSelected = colorIndex;
                                    if (userSetIndex == 0) {
                                        userColors[colorIndex] = color;
                                    }
                                    notifyDataSetChanged();
                                    tintView.setShowPickColor(false);
                                    controller.setColor(color);
                                    tintView.setShowPickColor(true);

                                    // copy: the set returned by SharedPreferences must not be modified
                                    Set<String> stringSet = new HashSet<>(preferences.getStringSet("set" + userSetIndex, new HashSet<String>()));
                                    for (String s : stringSet) {
                                        // Removes the previous entry for this slot. The underscore
                                        // keeps slot 1 from matching "10_…", and the break stops
                                        // iteration right after the removal so the set is not
                                        // changed mid-loop.
                                        if (s.startsWith(colorIndex + "_")) {
                                            stringSet.remove(s);
                                            break;
                                        }
                                    }
                                    stringSet.add(colorIndex + "_" + color);
                                    // apply() writes in the background; the copy above already
                                    // holds the new value.
                                    preferences.edit().putStringSet("set" + userSetIndex, stringSet).apply();
                                }
                            }, layout.getColor(colorIndex));
                        }
                    }
                });

                if (position == 0) {
                    userSelectedGroup = layout;
                }
                layout.setOnColorSelectListener(new OnColorSelectListener() {
                    @Override
                    public void onColorSelect(int color, int colorIndex) {
                        // Clears the old highlight only when it is on an adjacent page. A page two
                        // or more away has already been destroyed by the pager, so the reference
                        // is just dropped. For example, selecting on page 3 after page 1 gives |1
                        // - 3| = 2 and drops it.
                        if (Math.abs(userSetIndex - position) > 1) {
                            lastSelectedGroup = null;
                        } else if (lastSelectedGroup != null && userSetIndex != position) {
                            lastSelectedGroup.clearSelection();
                        }
                        lastSelectedGroup = layout;
                        userSetIndex = position;
                        userColorSelected = colorIndex;
                        controller.setColor(color);
                    }
                });
                // A rebuilt page restores its highlight if it owns the current selection.
                if (position == userSetIndex) {
                    layout.select(userColorSelected);
                }

                container.addView(layout);
                return layout;
            }

            @Override
            public void destroyItem(final ViewGroup container, int position, Object obj) {
                container.removeView((View) obj);
            }
        };
        userColorViewPager.setAdapter(adapter);

        final boolean landscape = getResources().getBoolean(R.bool.landscape);

        userColorViewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                int count = userColorViewPager.getAdapter().getCount();
                // Past page 1 the page-0 layout is no longer tracked, so recent-color updates in
                // setupTintView skip it until that page is built again.
                if (position > 1) {
                    userSelectedGroup = null;
                }
                // The left arrow hides on page 0. The right arrow hides on the last page only when
                // six pages exist.
                if (position == 0) {
                    userIndicatorLeft.setVisibility(View.GONE);
                    userIndicatorRight.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
                } else if (position == count - 1) {
                    userIndicatorLeft.setVisibility(View.VISIBLE);
                    userIndicatorRight.setVisibility(count < 6 ? View.VISIBLE : View.GONE);
                } else {
                    userIndicatorLeft.setVisibility(View.VISIBLE);
                    userIndicatorRight.setVisibility(View.VISIBLE);
                }

                final int left = position - 1;
                final int right = position + 1;

                // The left arrow previews the last slot of the previous page: slot 10 in
                // landscape, otherwise slot 5. Page 0 previews through userColors, the other pages
                // through their sets, and empty slots show transparent.
                int i = landscape ? 10 : 5;
                if (position == 0) {
                    SparseIntArray second = userColorSets.get(1);
                    final int color = second.indexOfKey(i) >= 0 ? second.get(i) : Color.TRANSPARENT;
                    userIndicatorLeft.setColor(color);
                } else if (left == 0) {
                    userIndicatorLeft.setColor(userColors[i]);
                } else if (left > 0) {
                    SparseIntArray firstSet = userColorSets.get(left);
                    final int color = firstSet.indexOfKey(i) >= 0 ? firstSet.get(i) : Color.TRANSPARENT;
                    userIndicatorLeft.setColor(color);
                }
                // On the last page the right arrow shows transparent. Otherwise it previews slot 0
                // of the next page.
                if (position == count - 1) {
                    userIndicatorRight.setColor(Color.TRANSPARENT);
                } else if (right < userColorSets.size()) {
                    SparseIntArray second = userColorSets.get(right);
                    final int color = second.indexOfKey(0) >= 0 ? second.get(0) : Color.TRANSPARENT;
                    userIndicatorRight.setColor(color);
                }
            }
        });
    }

    private void setupGestureHelp() {
        // The first-run hint (until "gesture_help_1" is set) keeps the mask visible. Each click on
        // the mask or on the drag image advances the step counter.
        if (!PrefsUtil.getBoolean(getActivity(), "gesture_help_1")) {
            maskView.setVisibility(View.VISIBLE);
            View.OnClickListener l = new View.OnClickListener() {
                int step;

                @Override
                public void onClick(View view) {
                    Rect rect = new Rect();
                    // Step 0 returns early, so its own step = 3 is not followed by step++.
                    switch (step) {
                        case 0: {
                            handler.removeCallbacksAndMessages(null);
                            final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gesture_move);
                            gestureDrag.setImageDrawable(drawable);
                            drawable.start();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    drawable.stop();
                                    Drawable frame = drawable.getFrame(drawable.getNumberOfFrames() - 1);
                                    gestureDrag.setImageDrawable(frame);
                                }
                            }, drawable.getNumberOfFrames() * getResources().getInteger(R.integer.gesture_frame_time) * 2);
                            helpText.setText(R.string.help_move);
                            // next click goes straight to the closing step
                            step = 3;
                            return;
                        }
                        case 1: {
                            handler.removeCallbacksAndMessages(null);
                            final AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.gesture_more);
                            gestureDrag.setImageDrawable(drawable);
                            colorRecyclerView.getGlobalVisibleRect(rect);
                            int gestureAnchorY = rect.top - (colorRecyclerView.getHeight() / 2);
                            gestureDrag.getGlobalVisibleRect(rect);
                            int translationY = gestureAnchorY - rect.top;
                            gestureDrag.setTranslationY(translationY);
                            workbenchContainer.getGlobalVisibleRect(rect);
                            int bottom = rect.top;
                            helpText.getGlobalVisibleRect(rect);
                            translationY = bottom - rect.top - helpText.getHeight();
                            helpText.setTranslationY(translationY);
                            drawable.start();
                            helpText.setText(R.string.help_more);
                            colorRecyclerView.getGlobalVisibleRect(rect);
                            maskView.setHighlightRange(rect.top, rect.bottom);
                            handler.post(new Runnable() {
                                boolean flag;
                                int count;

                                @Override
                                public void run() {
                                    int position;
                                    if (count >= 4) {
                                        AnimationDrawable drawable = (AnimationDrawable) gestureDrag.getDrawable();
                                        Drawable frame = drawable.getFrame(0);
                                        gestureDrag.setImageDrawable(frame);
                                        drawable.stop();
                                    } else {
                                        if (flag) {
                                            position = 0;
                                        } else {
                                            position = colorRecyclerView.getAdapter().getItemCount() - 1;
                                        }
                                        colorRecyclerView.a(position);
                                        flag = !flag;
                                        handler.postDelayed(this, 200);
                                        count++;
                                    }
                                }
                            });
                            break;
                        }
                        case 2:
                            handler.removeCallbacksAndMessages(null);
                            maskView.setVisibility(View.GONE);
                            helpText.setVisibility(View.INVISIBLE);
                            gestureDrag.setVisibility(View.INVISIBLE);
                            handler.removeCallbacksAndMessages(null);
                            colorRecyclerView.a(0);
                            PrefsUtil.put(getActivity(), "gesture_help_1", true);
                            break;
                        // The closing step marks both hints as seen, so the color-wheel hint is
                        // not offered afterwards either.
                        case 3:
                            maskView.setOnClickListener(null);
                            gestureDrag.setOnClickListener(null);
                            maskView.setVisibility(View.GONE);
                            gestureDrag.setVisibility(View.GONE);
                            helpText.setVisibility(View.GONE);
                            handler.removeCallbacksAndMessages(null);
                            PrefsUtil.put(getActivity(), "gesture_help_2", true);
                            PrefsUtil.put(getActivity(), "gesture_help_1", true);
                            break;
                    }
                    step++;
                }
            };
            gestureDrag.setOnClickListener(l);
            maskView.setOnClickListener(l);
        }
    }

    private void setupTintView() {
        // Starting color, given to the tint view as both its current and its start color.
        int color = Color.parseColor("#EF8031");
        tintView.setColor(color);
        tintView.setStartColor(color);
        tintView.attachPaintBoard(paintBoard, null);
        tintView.setOnOperateStateChangeListener(new TintView.OnOperateStateChangeListener() {
            @Override
            public void onOperateStateChanged(int operationType, boolean value) {
                // Operation codes 1 to 3 enable redo, undo and done. Code 4 shows or hides the
                // brush adjust controls.
                switch (operationType) {
                    case 1:
                        redoItem.setEnabled(value);
                        break;
                    case 2:
                        undoItem.setEnabled(value);
                        break;
                    case 3:
                        doneItem.setEnabled(value);
                        break;
                    case 4:
                        brushAdjustContainer.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
                        break;
                }
            }
        });
        tintView.setListener(new OnColorSelectListener() {
            @Override
            public void onColorSelect(int color, int row) {
                // A new valid color that differs from the newest entry goes to the front.
                // arraycopy shifts slots 0 to 9 into 1 to 10 (overlapping ranges are allowed) and
                // the old slot 10 drops off. For example, [A, B, …, K] plus X becomes [X, A, …,
                // J].
                if (color != userColors[0] && TintView.isValidColor(color)) {
                    System.arraycopy(userColors, 0, userColors, 1, userColors.length - 1);
                    userColors[0] = color;
                    // While page 0's layout is tracked, it shows the new row and highlights slot
                    // 0, clearing a highlight left on a later user page.
                    if (userSelectedGroup != null) {
                        boolean last = userSetIndex > 0;
                        userSetIndex = userColorSelected = 0;
                        if (lastSelectedGroup != null && last) {
                            lastSelectedGroup.clearSelection();
                        }
                        tintView.setShowPickColor(false);
                        userSelectedGroup.updateColors(userColors);
                        userSelectedGroup.select(0);
                        lastSelectedGroup = userSelectedGroup;
                    }
                    controller.setColor(color);
                    tintView.setShowPickColor(true);
                } else {
                    if (userSelectedGroup != null) {
                        userSelectedGroup.select(0);
                    }
                    controller.reapplyColor();
                }
            }
        });
    }

    private void setupColorPager() {
        int id;
        // Six preset pages are read from the array resources color_set1 to color_set6, 11 colors
        // each. Each resource must exist, and entries past its end read as 0.
        colorSets = new int[6][];
        for (int i = 0; i < colorSets.length; i++) {
            id = getResources().getIdentifier("color_set" + (i + 1), "array", getActivity().getPackageName());
            TypedArray array = getResources().obtainTypedArray(id);
            colorSets[i] = new int[11];
            for (int p = 0; p < colorSets[i].length; p++) {
                colorSets[i][p] = array.getColor(p, 0);
            }
            array.recycle();
        }
        // Before any page change, the right arrow previews page 1's first color.
        indicatorRight.setColorFilter(colorSets[1][0]);
        colorViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return colorSets.length;
            }

            @Override
            public boolean isViewFromObject(View v, Object obj) {
                return v == obj;
            }

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                final ColorGroupLayout layout = (ColorGroupLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.item_color_group, container, false);
                layout.setColors(colorSets[position]);
                layout.setOnColorSelectListener(new OnColorSelectListener() {
                    @Override
                    public void onColorSelect(int color, int colorIndex) {
                        // Same adjacency rule as the user pages: clear a neighbouring page's
                        // highlight, and forget a distant one.
                        if (Math.abs(selectedGroupIndex - position) > 1) {
                            selectedGroup = null;
                        } else if (selectedGroup != null && selectedGroupIndex != position) {
                            selectedGroup.clearSelection();
                        }
                        selectedGroup = layout;
                        selectedGroupIndex = position;
                        colorSetSelected = colorIndex;
                        controller.setColor(color);
                    }
                });
                // A rebuilt page restores the highlight it owned.
                if (position == selectedGroupIndex) {
                    layout.select(colorSetSelected);
                }
                container.addView(layout);
                return layout;
            }

            @Override
            public void destroyItem(final ViewGroup container, int position, Object obj) {
                container.removeView((View) obj);
            }
        });

        final boolean landscape = getResources().getBoolean(R.bool.landscape);

        colorViewPager.a(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                int count = colorViewPager.getAdapter().getCount();
                if (position == 0) {
                    indicatorLeft.setVisibility(View.GONE);
                    indicatorRight.setVisibility(View.VISIBLE);
                } else if (position == count - 1) {
                    indicatorLeft.setVisibility(View.VISIBLE);
                    indicatorRight.setVisibility(View.GONE);
                } else {
                    indicatorLeft.setVisibility(View.VISIBLE);
                    indicatorRight.setVisibility(View.VISIBLE);
                }

                final int left = position - 1;
                if (left >= 0) {
                    // The arrows are tinted with the neighbour's edge color: slot 10 or 5 of the
                    // previous page, and slot 0 of the next page.
                    indicatorLeft.setColorFilter(colorSets[left][landscape ? 10 : 5]);
                }
                final int right = position + 1;
                if (right < colorSets.length) {
                    indicatorRight.setColorFilter(colorSets[right][0]);
                }
            }
        });
    }

    private void setupGradientList() {
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        GradientAdapter gradientAdapter = new GradientAdapter(getActivity(), new OnColorSelectListener() {
            @Override
            public void onColorSelect(int row, int position) {
                selectGradient(position);
            }
        });
        colorRecyclerView.setAdapter(gradientAdapter);
        // There is one gradient row per adapter item, read from gradient_color1, gradient_color2
        // and so on, each with as many colors as there are gradient blocks.
        gradientColors = new int[gradientAdapter.getItemCount()][];
        for (int i = 0; i < gradientColors.length; i++) {
            gradientColors[i] = new int[gradientBlocks.length];
            int id = getResources().getIdentifier("gradient_color" + (i + 1), "array", getActivity().getPackageName());
            TypedArray array = getResources().obtainTypedArray(id);
            for (int p = 0; p < gradientColors[i].length; p++) {
                gradientColors[i][p] = array.getColor(p, 0);
            }
            array.recycle();
        }
        gradientRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup group, int checkedId) {
                // The checked button's position among the group's direct children is the column
                // into the current row.
                gradientIndex = group.indexOfChild(group.findViewById(checkedId));
                controller.setColor(gradientColors[gradientRow][gradientIndex]);
            }
        });
        // Shows row 0 and sends its color at gradientIndex to the controller.
        selectGradient(0);
    }

    private void saveUserColors() {
        final SharedPreferences preferences = getActivity().getSharedPreferences("user_color", Context.MODE_PRIVATE);
        Set<String> stringSet = new HashSet<>();
        for (int i = 0; i < userColors.length; i++) {
            // Only filled slots are written. When every slot is empty nothing is written, and any
            // earlier "set0" value is left as it was.
            if (userColors[i] != Color.TRANSPARENT) {
                stringSet.add(i + "_" + userColors[i]);
            }
        }
        if (stringSet.size() > 0) {
            preferences.edit().putStringSet("set0", stringSet).apply();
        }
    }

    void updateBrushAdjust() {
        // With automatic brush sizing ("brushAuto") the adjust controls stay invisible but keep
        // their space.
        boolean auto = PrefsUtil.get(getActivity(), "brushAuto", false);
        brushAdjustContainer.setVisibility(auto ? View.INVISIBLE : View.VISIBLE);
    }

    void selectGradient(int row) {
        for (int i = 0; i < gradientBlocks.length; i++) {
            // Switching rows keeps the chosen column. For example, row 2 with gradientIndex 4
            // sends gradientColors[2][4].
            gradientBlocks[i].setBackgroundColor(gradientColors[row][i]);
        }
        controller.setColor(gradientColors[row][gradientIndex]);
        gradientRow = row;
    }

    @Override
    public void setTool(ColorContract.Tool tool, boolean innerCall) {
        // innerCall false mutes the radio listener while the matching button is checked. listening
        // is set back to true at the end in every case.
        listening = innerCall;
        switch (tool) {
            case BRUSH: {
                radioGroup.check(R.id.brush);
                // For BRUSH, the controller is sent the currently selected brush index again.
                int index = -1;
                for (int i = 0; i < brushes.length; i++) {
                    if (brushes[i].isSelected()) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    controller.setBrush(index);
                }
                break;
            }
            case SUCK:
                radioGroup.check(R.id.straw);
                break;
            case FILL:
                radioGroup.check(R.id.fill);
                break;
            case ERASE:
                radioGroup.check(R.id.rubber);
                break;
        }
        listening = true;
    }

    @Override
    public void setController(ColorContract.Controller controller) {
        this.controller = controller;
        // Also stored as the base fragment's presenter.
        presenter = controller;
    }

    @Override
    public void setPanelState(ColorContract.PanelState panel) {
        // Child indexes of viewAnimator are 0 brush, 1 gradient, 2 fill, 3 color groups, 4 full
        // color panel and 5 user colors. Wheel levels 1 to 3 record groups, gradient and user
        // colors.
        switch (panel) {
            case COLOR:
                viewAnimator.setDisplayedChild(4);
                break;
            case COLOR_GROUP:
                colorWheel.setImageLevel(1);
                // Switches the child only when the group panel is not already showing.
                if (viewAnimator.getCurrentView().getId() != R.id.workbench_color_group) {
                    viewAnimator.setDisplayedChild(3);
                }
                break;
            case COLOR_GRADIENT:
                viewAnimator.setDisplayedChild(1);
                colorWheel.setImageLevel(2);
                break;
            case COLOR_USER_GROUP:
                viewAnimator.setDisplayedChild(5);
                colorWheel.setImageLevel(3);
                break;
            case COLOR_PICK:
                colorWheel.setImageLevel(3);
                // transition is true when the user color panel is not the current child yet, and
                // only then is it displayed.
                boolean transition = viewAnimator.getCurrentView().getId() != R.id.workbench_user_color_group;
                if (transition) {
                    viewAnimator.setDisplayedChild(5);
                }
                userColorViewPager.a(0, !transition);
                break;
            case BRUSH:
                viewAnimator.setDisplayedChild(0);
                updateBrushAdjust();
                break;
            case FILL:
                viewAnimator.setDisplayedChild(2);
                break;
        }
    }

    @Override
    public void setOperationsEnabled(boolean enabled) {
        setRadioEnabled(!enabled);
        if (errorView != null) {
            errorView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showLoading(boolean loading, boolean showPopup) {
        // Returns early when there is no activity or it is finishing, before anything touches the
        // fragment manager.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Loading with the popup flag shows the loading PopupFragment. Loading without it removes
        // whatever fragment holds the container, allowing state loss so this also works after
        // state has been saved.
        if (loading) {
            if (showPopup) {
                FragmentUtils.showFragment(getFragmentManager(), PopupFragment.newInstance(PopupFragment.Type.LOADING), R.id.fragmentContainer);
            } else {
                Fragment fragment = getFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (fragment != null) {
                    getFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        } else {
            if (loadingIndicator != null) {
                loadingIndicator.setVisibility(showPopup ? View.VISIBLE : View.GONE);
            }
            if (!showPopup) {
                // When loading ends without the popup, the first-time help dialog and then the
                // first gesture hint are shown.
                if (!PrefsUtil.getBoolean(getActivity(), "drawHelpShow")) {
                    HelpFragment.show2(getFragmentManager());
                    PrefsUtil.put(getActivity(), "drawHelpShow", true);
                }
                if (!PrefsUtil.getBoolean(getActivity(), "gesture_help_1")) {
                    final Rect rect = new Rect();
                    workbenchContainer.getGlobalVisibleRect(rect);
                    maskView.setHighlightRange(rect.top, rect.bottom);
                    helpText.setVisibility(View.VISIBLE);
                    gestureDrag.setVisibility(View.VISIBLE);
                    // Requires the drag image's drawable to be an AnimationDrawable at this point.
                    final AnimationDrawable anim = (AnimationDrawable) gestureDrag.getDrawable();
                    anim.start();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            anim.stop();
                            // gestureDrag can be null once the views are unbound.
                            if (gestureDrag != null) {
                                Drawable frame = anim.getFrame(anim.getNumberOfFrames() - 1);
                                gestureDrag.setImageDrawable(frame);
                            }
                        }
                    }, anim.getNumberOfFrames() * getResources().getInteger(R.integer.gesture_frame_time) * 2);
                }
            }

            if (maskView != null) {
                // With the popup flag set, the mask swallows every touch, and a press in the
                // top-left square whose side is the toolbar height acts as back. For example, with
                // a 56 dp toolbar, a tap at (20 dp, 30 dp) goes back.
                maskView.setOnTouchListener(showPopup ? new View.OnTouchListener() {
                    float threshold = getResources().getDimension(R.dimen.color_tool_bar_height);

                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            if (event.getX() <= threshold && event.getY() <= threshold) {
                                getActivity().onBackPressed();
                            }
                        }
                        return true;
                    }
                } : null);
                // The mask follows the popup flag only after the first hint is done, so a hint
                // still on screen keeps its mask.
                if (PrefsUtil.getBoolean(getActivity(), "gesture_help_1")) {
                    maskView.setVisibility(showPopup ? View.VISIBLE : View.GONE);
                }
                if (showPopup) {
                    doneItem.setEnabled(false);
                } else {
                    // Done starts enabled only for an artwork that already has a snapshot.
                    doneItem.setEnabled(!TextUtils.isEmpty(pattern.getSnapshotPath()));
                }
            }
        }
    }

    public void onLoadFinished() {

    }

    @Override
    public void onBrushPanelChanged(boolean valid) {

    }

    @Override
    public void setBrushControlVisible(boolean visible) {
        brushControlContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void saveAndFinish() {
        // Counts a play, then looks up the stored Artwork by uid and passes it to SyncService. The
        // Realm instance opened here is closed before the activity finishes.
        countPlay();
        Realm realm = Realm.getDefaultInstance();
        Artwork artwork = realm.where(Artwork.class).equalTo("uid", pattern.getUid()).findFirst();
        SyncService.start(getActivity(), artwork);
        realm.close();
        finishActivity();
    }

    void updatePanelFromLevel() {
        // Levels 0 and 1 open groups, 2 opens gradient and 3 opens user colors. Any other level
        // does nothing.
        int level = colorWheelDrawable.getLevel();
        switch (level) {
            case 0:
            case 1:
                controller.showPanel(ColorContract.PanelState.COLOR_GROUP);
                break;
            case 2:
                controller.showPanel(ColorContract.PanelState.COLOR_GRADIENT);
                break;
            case 3:
                controller.showPanel(ColorContract.PanelState.COLOR_USER_GROUP);
                break;
        }
    }

    void setRadioEnabled(boolean enabled) {
        // radioGroup is checked on every pass, so this does nothing once the views are unbound.
        for (int i = 0; radioGroup != null && i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    /**
     * Set by the first back press that saves or discards. From then on, every key event is
     * consumed.
     */
    boolean exiting;

    @Override
    public void onResume() {
        super.onResume();
        // The root view takes focus so that key events, back included, reach the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Only the release of the back key counts.
                boolean backPressed = event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK;
                if (backPressed) {
                    AppConfig.backCount++;
                }
                // A back press with unsaved strokes saves or discards exactly once. A clean back
                // press is not handled, so the default back behaviour runs.
                if (!exiting && backPressed && tintView.isDirty()) {
                    if (doneItem.isEnabled()) {
                        controller.save(new Runnable() {

                            @Override
                            public void run() {
                                saveAndFinish();
                            }
                        });
                    } else {
                        controller.discard();
                        getActivity().finish();
                    }
                    handled = true;
                    exiting = true;
                } else {
                    handled = exiting;
                }
                return handled;
            }
        });
    }

    void finishActivity() {
        getActivity().finish();
    }

    void countPlay() {
        // Counts plays only when the "switch_reward_rate" value parses as true through
        // FileUtils.parseBoolean.
        if (FileUtils.parseBoolean(com.b.a.c_2.d("switch_reward_rate"))) {
            int playCount = PrefsUtil.getInt(getActivity(), "playCount");
            PrefsUtil.put(getActivity(), "playCount", playCount + 1);
            AppLogger.info("play count " + (playCount + 1));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the color-wheel hint if it is pending. The recent-color row is saved on every
        // stop.
        if (pendingRunnable != null) {
            handler.removeCallbacks(pendingRunnable);
        }
        if (finishOnStop) {
            getActivity().finish();
        }
        saveUserColors();
    }

    public void showTipDialog() {
        TipDialogFragment.show(getFragmentManager());
    }

    public void openShare() {
        ShareActivity.start(getActivity(), pattern);
    }

    @OnClick
    @Optional
    public void onClick(View view) {
        // Handles layouts with separate buttons; @Optional lets ButterKnife skip any id that is
        // absent. The back, undo and done cases follow the same rules as the toolbar handlers
        // above.
        switch (view.getId()) {
            case R.id.back:
                AppConfig.backCount++;
                boolean dirty = tintView.isDirty();
                if (dirty) {
                    view.setEnabled(false);
                    if (doneItem.isEnabled()) {
                        controller.save(new Runnable() {
                            @Override
                            public void run() {
                                saveAndFinish();
                            }
                        });
                    } else {
                        controller.discard();
                        getActivity().finish();
                    }
                } else {
                    finishActivity();
                }
                break;
            case R.id.redo:
                controller.redo();
                break;
            case R.id.undo:
                controller.undo();
                if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                    doneItem.setEnabled(tintView.isDirty());
                } else {
                    if (!tintView.isDirty()) {
                        pendingUndo = true;
                    }
                }
                break;
            case R.id.help:
                showTipDialog();
                break;
            case R.id.done:
                if (!tintView.isDirty() && !pendingUndo) {
                    if (!TextUtils.isEmpty(pattern.getPaintPath())) {
                        openShare();
                    }
                } else {
                    pendingUndo = false;
                    controller.save(new Runnable() {
                        @Override
                        public void run() {
                            openShare();
                        }
                    });
                }
                break;
            case R.id.colorStart:
                // The first argument is the circle to select, and the boolean tells the controller
                // whether it is the start circle.
                controller.selectColorCircle(colorStart, true);
                break;
            case R.id.colorEnd:
                controller.selectColorCircle(colorEnd, false);
                break;
            case R.id.indicator_left:
                colorViewPager.setCurrentItem(colorViewPager.getCurrentItem() - 1);
                break;
            case R.id.indicator_right:
                colorViewPager.setCurrentItem(colorViewPager.getCurrentItem() + 1);
                break;
            case R.id.user_indicator_left:
                userColorViewPager.setCurrentItem(userColorViewPager.getCurrentItem() - 1);
                break;
            case R.id.user_indicator_right:
                // When the current page is the list's last entry, an empty set is appended and
                // shown, and the arrow hides once six entries exist. Otherwise the arrow just
                // moves forward one page.
                if (userColorViewPager.getCurrentItem() == userColorSets.size() - 1) {
                    userColorSets.add(new SparseIntArray());
                    if (userColorSets.size() >= 6) {
                        userIndicatorRight.setVisibility(View.GONE);
                    }
                    userColorViewPager.getAdapter().notifyDataSetChanged();
                    userColorViewPager.setCurrentItem(userColorSets.size() - 1);
                } else {
                    userColorViewPager.setCurrentItem(userColorViewPager.getCurrentItem() + 1);
                }
                break;
        }
    }
}
