/*
 * Runs the pattern-colouring screen. It builds the palette pager, the tool strip and the brush
 * sheet, and loads the pattern's art and saved paint on background threads. Clicks, back presses
 * and configuration changes go to the EditSession that onCreateView creates. onCreate must run
 * first: it reads the pattern from the arguments and registers the result launcher that both the
 * colour-group screen and the share screen use. Instance flags such as saving, loading and
 * premiumUnlocked hold shared state, along with static fields here and on ColorGroupAdapter that
 * outlive one instance. Saving, exiting and ad hints run through numbered FragmentAction and
 * ShowAdHintTask callbacks, and one handler posts the idle timer and the delayed hiding of the
 * loading ad.
 */
package com.ixtafen.color.color;

import activity.ActivityUtils;
import app.color.ui.MultiClickListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.color.ui.CallbackDispatcher;
import logging.Logger2;
import app.brush.MathUtils2;
import app.brush2.BitmapLoadTask;
import app.brush2.BrushAdapter;
import app.brush2.CallbackAdapter;
import app.brush2.ColorFragmentCallbacks;
import app.brush2.ColorGroupAdapter;
import app.brush2.ColorItem;
import palette.DialogShowListener;
import app.brush2.FragmentAction;
import app.brush2.FragmentClickListener;
import palette.ItemSpacingDecoration;
import palette.PagerChangeListener;
import app.brush2.PreviewAdapter;
import palette.RadioScrollListener;
import app.brush2.ToolDetailAdapter;
import app.brush2.ToolItem;
import app.brush2.ToolMode;
import palette.ToolbarMenuListener;
import prefs.PrefsUtil;
import startup.DelayedStartupTask;
import app.wrapper.TaggedHolder;
import app.colors.AbstractHelper;
import app.reactive.Observable2;
import observables.CachedSingle;
import operators.SortedOperator;
import app.util.AppConfig;
import app.util.AppHelper;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.applovin.impl.V0_2;
import com.ixtafen.color.App;
import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseFragment;
import com.ixtafen.color.InterstitialAds;
import com.ixtafen.color.MainActivity;
import com.ixtafen.color.OnFinishedListener;
import com.ixtafen.color.OvalOverlayDrawable;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.PurchaseManager;
import com.ixtafen.color.SaveHintReminder;
import com.ixtafen.color.UserSession;
import com.ixtafen.color.create.DrawActivity;
import com.ixtafen.color.create.EditActivity;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.color.inspiration.InspirationActivity;
import com.ixtafen.color.share.ShareActivity;
import com.ixtafen.color.widget.BrushPreviewView;
import com.ixtafen.color.widget.PalletView;
import com.ixtafen.color.widget.SDFTextureView;
import com.ixtafen.paintboard.Brush;
import com.ixtafen.paintboard.PaintBoard;
import com.ixtafen.sdkx.SdkxKt;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.inapp.incolor.R;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import rx.schedulers.Schedulers;

public class Color2Fragment extends BaseFragment implements OnFinishedListener {
    /**
     * Backs the first palette page, titled with the recent string: ten slots, each starting as
     * ColorItem.TRANSPARENT. The array is static, so colours added to it stay there for later
     * instances of this screen in the same process.
     */
    public static final ColorItem[] defaultColors = new ColorItem[10];
    static {
        Arrays.fill(defaultColors, ColorItem.TRANSPARENT);
    }
    /**
     * Brush unlock list handed over from elsewhere; onResume copies it onto the pattern and then
     * clears it, so each list is applied once.
     */
    public static String pendingUnlockBrushes;
    /**
     * Set when a configuration change arrives with unsaved work and a save is started, so
     * onConfigurationChanged ignores later changes while this flag is set.
     */
    public static boolean configChangeHandled;
    /**
     * Reset to -1 when a launch from an edit screen ends up without a remembered brush name.
     */
    public static int lastSelectedIndex = -1;

    /**
     * Maps a brush id to its toolbar icon and is filled at the end of onCreateView.
     * onBrushSelected reads it; an id missing from the map yields 0.
     */
    public final SparseIntArray brushIcons = new SparseIntArray();
    /**
     * Posts the two-minute idle hint and the delayed hiding of the loading ad; onDestroyView
     * removes the idle task from it.
     */
    public final Handler handler = new Handler();

    /**
     * One title per palette page, kept in the same order as the groups in paletteAdapter: recent,
     * then custom palettes, then the built-in groups.
     */
    public final ArrayList<String> tabTitles = new ArrayList<>();

    /**
     * User palettes loaded in onCreateView and inserted as pages right after the recent page.
     */
    public ColorItem[][] customPalettes;

    public boolean brushChanged;

    public View brushSheetView;
    public ColorGroupAdapter paletteAdapter;
    public AppCompatDialog toolDialog;
    public ViewPager2 brushPager;
    public View watchAdButton;
    @BindView(R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(R.id.container)
    @Nullable
    View container;
    @BindView(R.id.bottomBench)
    @Nullable
    View bottomBench;
    @BindView(R.id.icon)
    @Nullable
    ImageView icon;
    @BindView(R.id.iconContainer)
    @Nullable
    View iconContainer;
    @BindView(R.id.zoom)
    View zoom;
    @BindView(R.id.workbench)
    View workbench;
    @BindView(R.id.zoom2)
    View zoom2;
    @BindView(R.id.miniWorkbench)
    View miniWorkbench;
    @BindView(R.id.done)
    View done;
    @BindView(R.id.currentBrush)
    ImageView currentBrush;
    @BindView(R.id.currentColor)
    ColorCircleView currentColor;

    @BindView(R.id.adHint)
    View adHint;
    @BindView(R.id.next)
    View next;
    @BindView(R.id.previous)
    View previous;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;

    @BindView(R.id.tuneSeekBar)
    SeekBar tuneSeekBar;

    @BindView(R.id.opacitySeekBar)
    SeekBar opacitySeekBar;

    @BindView(R.id.brushPreviewView)
    BrushPreviewView brushPreviewView;
    @BindView(R.id.brushPreviewViewContainer)
    View brushPreviewViewContainer;

    @BindView(R.id.sub)
    View sub;
    @BindView(R.id.subTip)
    View subTip;
    @BindView(R.id.inspiration)
    View inspiration;
    @BindView(R.id.bannerPlaceHolder)
    View bannerPlaceHolder;
    @BindView(R.id.bg)
    View bg;
    @BindView(R.id.colorGroupName)
    TextView colorGroupName;
    @BindView(R.id.history)
    View history;
    @BindView(R.id.pick)
    View pick;
    @BindView(R.id.circularProgressIndicator)
    CircularProgressIndicator circularProgressIndicator;
    @BindView(R.id.countDown)
    TextView countDown;
    @BindView(R.id.bound)
    View bound;
    @BindView(R.id.toolbar)
    @Nullable
    Toolbar toolbar;
    @BindView(R.id.undo)
    View undo;
    @BindView(R.id.redo)
    View redo;
    @BindView(R.id.outlineOverlay)
    OutlineOverlay outlineOverlay;
    @BindView(R.id.pallet)
    PalletView pallet;
    @BindView(R.id.adjustContainer)
    View adjustContainer;
    @BindView(R.id.toolsContainer)
    RecyclerView toolsContainer;
    @BindView(R.id.opacityContainer)
    View opacityContainer;
    @BindView(R.id.paintBoard)
    PaintBoard paintBoard;

    @BindView(R.id.tintView)
    TintView tintView;
    @BindView(R.id.sdfTextureView)
    SDFTextureView sdfTextureView;
    @BindView(R.id.saveHint)
    View saveHint;
    @BindView(R.id.savingLabel)
    View savingLabel;
    public ToolAdapter toolsAdapter;
    public boolean loading;

    public boolean canEdit = false;

    /**
     * Created in onCreateView, so it is null until then. Mode changes, saving, brush choice and
     * stopping all go through it.
     */
    public EditSession toolController;
    public boolean referredFromEdit;
    /**
     * Shows the save hint. A save or a trip to the share screen cancels it, and onResume schedules
     * it again after sharing.
     */
    public HoldRepeatTask autoSaver;

    public final float[] opacityStops = new float[]{.5f, 1};

    public boolean saving;
    public boolean adInProgress;
    public boolean showMoreTool;
    public boolean grayscalePattern;
    public boolean premiumUnlocked;
    public boolean moreToolOpened;
    public boolean eraserSelected;
    public boolean idleTimerArmed;
    public boolean landscape;
    public boolean snapshotPending;
    public boolean phoneLayout;
    public boolean adRequested;
    public boolean pendingReward;
    /**
     * Last id passed to onBrushSelected. -1 and -2 take the two fill paths, Brush.MAX_INDEX
     * switches to erase mode, and other ids select a brush.
     */
    public int selectedBrushId = -1;
    public int moreToolPage;
    /**
     * Number of user palettes. resolvePalette uses it to skip their pages, so it must match the
     * pages inserted in onCreateView.
     */
    public int customPaletteCount;
    public String brushKey;

    public AlertDialog loadingDialog;
    /**
     * When the loading ad appeared. setLoading keeps the ad up until two seconds have passed from
     * this moment.
     */
    public long loadingStartTime;

    public ShowAdHintTask idleTimeoutTask;
    public AdCountDownTimer countDownTimer;
    public ValueAnimator fadeAnimator;
    public ActivityResultLauncher<Intent> colorGroupLauncher;

    public UserSession billing;
    public Pattern pattern;
    /**
     * Set in onCreate. handleBack ignores back presses within 1200 ms of it while loading is still
     * set.
     */
    public long startTime;

    public Color2Fragment() {
        super(0);
    }

    /**
     * Increments the play count stored under playCount and copies the new value into
     * InterstitialAds.failCount; for example, a stored 4 becomes 5 in both places. Without an
     * attached activity, only AppConfig.playCounted is set.
     */
    public final void recordPlayCount() {
        Activity activity = getActivity();
        if (activity != null) {
            int count = PrefsUtil.getInt(activity, 0, "playCount") + 1;
            PrefsUtil.putInt(activity, count, "playCount");
            InterstitialAds.failCount = count;
            Logger2.log("play count " + count);
        }
        AppConfig.playCounted = true;
    }

    @Override
    public final void onFinished() {
        // Switches the session to SUCK mode; the pick button also calls this directly after
        // opening the first page.
        toolController.setMode(ToolMode.SUCK);
    }

    /**
     * With unsaved work and Done enabled, save action 12 runs: directly for premium users,
     * otherwise through the exit ad with 13 as the other outcome. With Done disabled, the screen
     * closes and a never-updated pattern is dropped. Without unsaved work, the session stops and
     * the screen closes.
     */
    public final void handleBack() {
        // While a save is in flight, back presses are swallowed.
        if (saving) {
            return;
        }
        MainActivity.needsRefresh = true;
        if (tintView.hasUnsavedChanges()) {
            if (!saving) {
                saving = true;
                if (done.isEnabled()) {
                    Activity activity = getActivity();
                    FragmentAction onSave = new FragmentAction(this, 12);
                    FragmentAction onSkip = new FragmentAction(this, 13);
                    if (premiumUnlocked) {
                        onSave.run();
                    } else {
                        AppHelper.showExitAd(activity, onSave, onSkip);
                    }
                } else {
                    // A creation time not older than the update time means nothing was saved since
                    // the pattern was created, so the record is deleted instead of being kept.
                    if (pattern.getCreatedAt() >= pattern.getUpdatedAt()) {
                        toolController.deletePattern();
                    }
                    finishEditing();
                }
            }
        } else {
            // Ignore back presses shortly after the pattern started loading
            if (loading && System.currentTimeMillis() - startTime < 1200L) {
                // Example: a back press 800 ms after onCreate while still loading is dropped; one
                // at 1500 ms stops the session and exits.
                return;
            }
            toolController.stop();
            finishEditing();
        }
    }

    /**
     * Builds the brush sheet into sheetRoot, or into a freshly inflated layout when sheetRoot is
     * null, and returns that root. toolDialog must already be assigned, because its dismiss and
     * show listeners are attached here.
     */
    public final View createBrushSheet(Runnable onClose, boolean showUnlockContainer, View sheetRoot) {
        View root;
        if (sheetRoot != null) {
            root = sheetRoot;
        } else {
            root = getActivity().getLayoutInflater().inflate(R.layout.brush_sheet, null);
        }
        RecyclerView brushList = (RecyclerView) root.findViewById(R.id.recyclerView);
        ((SimpleItemAnimator) brushList.getItemAnimator()).setSupportsChangeAnimations(false);
        (brushSheetView = root.findViewById(R.id.unlock_container)).setOnClickListener(new MultiClickListener(7));
        ViewPager2 pager = (ViewPager2) brushSheetView.findViewById(R.id.preview);
        // The unlock preview pager gets thirteen images, one per page. The PagerChangeListener
        // registered below keeps the horizontal detail list in step with the page shown.
        pager.setAdapter(new PreviewAdapter(new int[]{R.drawable.play_details_img_era,
                R.drawable.play_details_img_fil, R.drawable.play_details_img_pencil,
                R.drawable.play_details_img_gradient,
                R.drawable.play_details_img_crayon,
                R.drawable.play_details_img_watercolor_1,
                R.drawable.play_details_img_watercolor_2,
                R.drawable.play_details_img_brush,
                R.drawable.play_details_img_softbrush,
                R.drawable.play_details_img_spray,
                R.drawable.play_details_img_marker,
                R.drawable.play_details_img_glow,
                R.drawable.play_details_img_scraper}));
        // showMoreToolSheet restores moreToolPage on this pager before showing the dialog in the
        // phone layout.
        brushPager = pager;
        TextView brushName = (TextView) brushSheetView.findViewById(R.id.brush_name);
        TextView brushContent = (TextView) brushSheetView.findViewById(R.id.brush_content);
        brushSheetView.findViewById(R.id.close).setOnClickListener(new FragmentClickListener(this, 0));
        brushSheetView.findViewById(R.id.sub).setOnClickListener(new FragmentClickListener(this, 1));
        ((TextView) brushSheetView.findViewById(R.id.subText))
                .setText(AppConfig.freeTrialAvailable ? R.string.try_for_free : R.string.upgrade_to_sub);
        int padding = getResources().getDimensionPixelOffset(R.dimen.brush_sheet_padding);
        brushList.setPadding(padding, padding, padding, 0);
        Toolbar sheetToolbar = (Toolbar) root.findViewById(R.id.toolbar);
        sheetToolbar.inflateMenu(R.menu.brush_sheet);
        sheetToolbar.setOnMenuItemClickListener(new ToolbarMenuListener(onClose));
        // The unlock panel is only forced visible here; when not requested, it keeps the
        // visibility from the layout.
        if (showUnlockContainer) {
            brushSheetView.setVisibility(View.VISIBLE);
        }
        LinearLayoutManager brushLayoutManager = new LinearLayoutManager(getActivity());
        brushList.setLayoutManager(brushLayoutManager);
        BrushAdapter brushAdapter = new BrushAdapter(this);
        brushList.setAdapter(brushAdapter);
        ((RadioGroup) root.findViewById(R.id.radioGroup))
                .setOnCheckedChangeListener(new RadioScrollListener(brushLayoutManager));
        int spacing = getResources().getDimensionPixelOffset(R.dimen.toolbarlayout_height0);
        brushList.addItemDecoration(new ItemSpacingDecoration(spacing));
        View vip = root.findViewById(R.id.vip);
        // The VIP entry is hidden for premium users and otherwise opens FragmentClickListener
        // action 2.
        vip.setVisibility(premiumUnlocked ? View.GONE : View.VISIBLE);
        vip.setOnClickListener(new FragmentClickListener(this, 2));
        // A one-element cell shared by the dismiss listener, the unlock button and the watch-ad
        // listener, so a tool chosen through one of them is visible to the others.
        int[] selectedTool = new int[1];
        toolDialog.setOnDismissListener(new ToolsDialogDismissListener(this, selectedTool, brushAdapter));
        View watchAd = brushSheetView.findViewById(R.id.watch_ad);
        watchAdButton = watchAd;
        TextView unlockButton = (TextView) brushSheetView.findViewById(R.id.button);
        // Premium users get the unlock button instead of the watch-ad entry.
        if (premiumUnlocked) {
            watchAd.setVisibility(View.GONE);
            unlockButton.setVisibility(View.VISIBLE);
        }
        RecyclerView toolList = (RecyclerView) brushSheetView.findViewById(R.id.toolsContainer);
        ToolDetailAdapter detailAdapter = new ToolDetailAdapter(this, brushAdapter, watchAd, unlockButton, pager,
                brushName, brushContent);
        toolList.setAdapter(detailAdapter);
        LinearLayoutManager toolLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false);
        toolList.setLayoutManager(toolLayoutManager);
        ((SimpleItemAnimator) toolList.getItemAnimator()).setSupportsChangeAnimations(false);
        pager.registerOnPageChangeCallback(new PagerChangeListener(detailAdapter));
        // Connects brush list selections to the horizontal detail list and its layout manager, so
        // both lists point at the same tool.
        brushAdapter.callback = new CallbackAdapter(1, toolLayoutManager, detailAdapter);
        toolDialog.setOnShowListener(new DialogShowListener(this, brushAdapter, detailAdapter, toolLayoutManager));
        brushSheetView.findViewById(R.id.button)
                .setOnClickListener(new V0_2(this, selectedTool, detailAdapter, brushAdapter, 1));
        watchAd.setOnClickListener(new MultiClickListener(this, detailAdapter, brushAdapter, toolLayoutManager,
                selectedTool));
        return root;
    }

    /**
     * Stops the ad countdown and drops it so a new one can be created later. The fade animator is
     * only cancelled and stays referenced.
     */
    public final void cancelTimers() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    /**
     * Closes the host activity if one is attached, hides the banner and logs the exit. The finish
     * counter goes up even when no activity is attached.
     */
    public final void finishEditing() {
        AppConfig.finishCount++;
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
        SdkxKt.getAds().hideBanner();
        AnalyticsTracker.getInstance().trackProgressExit();
    }

    public final void openColorGroup() {
        int pos = viewPager.getCurrentItem();
        int[] resolved = resolvePalette(pos);
        int groupIdx = resolved[0];
        int subIdx = resolved[1];
        ColorItem[] recentColors = paletteAdapter != null ? paletteAdapter.getGroup(0) : null;
        Intent intent = new Intent(getActivity(), ColorGroupActivity.class).putExtra("I", groupIdx)
                .putExtra("J", subIdx).putExtra("K", -1).putExtra("EXTRA_UNLOCK_COLORS", pattern.getUnlockPalettes());
        if (recentColors != null) {
            intent.putExtra("RECENT_COLORS", recentColors);
        }
        colorGroupLauncher.launch(intent);
    }

    public final void onBrushSelected(float sizePct, int brushId) {
        selectedBrushId = brushId;
        eraserSelected = (brushId == -2);
        if (brushId == -1) { // fill
            toolController.setMode(ToolMode.COLOR);
            toolController.setFillType(1);
            // Reapplies the stored colour so fill mode starts with the colour already chosen.
            if (tintView.colorInfo != null) {
                tintView.setColor(tintView.colorInfo);
            }
        } else if (brushId == -2) { // gradient
            toolController.setMode(ToolMode.COLOR);
            ColorItem shared = tintView.getColorWheel();
            // A missing wheel colour falls back to fill type 3. Types 2 and 3 are kept, and any
            // other type becomes 3; for example, type 5 gives 3. Patterned colours disable drag
            // fill and are reapplied to the tint view.
            if (shared == null) {
                toolController.setFillType(3);
            } else {
                int sharedType = shared.type;
                toolController.setFillType(sharedType == 2 || sharedType == 3 ? sharedType : 3);
                toolController.setDragFillEnabled(!(shared.isPatterned()));
                if (shared.isPatterned()) {
                    tintView.applyColorInfo(tintView.colorInfo, false, false);
                }
            }
        } else {
            if (brushId == Brush.MAX_INDEX) { // eraser
                toolController.setMode(ToolMode.ERASE);
            } else {
                brushChanged = true;
                toolController.selectBrush(brushId);
                BrushPreviewView preview = brushPreviewView;
                Brush brush = paintBoard.getBrush();
                float minSize = brush.minSize;
                // The preview size uses half the fraction across the brush's size range. Example:
                // min 2, max 42, sizePct 1 gives 2 + 40 × 0.5 = 22.
                preview.setSize((brush.maxSize - minSize) * (sizePct / 2.0F) + minSize);
            }
        }
        currentBrush.setImageResource(brushIcons.get(brushId));
    }

    /**
     * Unanimated calls only toggle the indicator. Animated showing asks for a loading ad unless
     * premium and falls back to the indicator when none comes back. Animated hiding keeps an ad on
     * screen for at least two seconds.
     */
    public final void setLoading(boolean visible, boolean animated) {
        loading = visible;
        if (loadingIndicator != null) {
            if (animated) {
                if (visible) {
                    if (!premiumUnlocked) {
                        loadingDialog = AppHelper.createLoadingAd(this.getActivity());
                    }
                    if (loadingDialog == null) {
                        loadingIndicator.setVisibility(View.VISIBLE);
                    } else {
                        loadingStartTime = System.currentTimeMillis();
                    }
                } else {
                    if (loadingDialog == null) {
                        loadingIndicator.setVisibility(View.GONE);
                    } else if (!ActivityUtils.isFinishingOrDestroyed(getActivity())) {
                        // Keep the loading ad on screen for at least two seconds
                        long delayLeft = 2000 - (System.currentTimeMillis() - loadingStartTime);
                        FragmentAction hideRunnable = new FragmentAction(this, 7);
                        // Example: an ad shown 500 ms ago is hidden by action 7 after 1500 ms
                        // more. At 1950 ms only 50 ms remain, which is not over 100, so it hides
                        // at once.
                        if (delayLeft > 100) {
                            handler.postDelayed(hideRunnable, delayLeft);
                        } else {
                            hideRunnable.run();
                        }
                    }
                }
            } else {
                loadingIndicator.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Locking applies only to non-premium users with a loaded pattern that lacks the all-colours
     * unlock. Recent and custom pages (index < 0 is not possible there, but empty slots are)
     * report unlocked.
     */
    public final boolean isPaletteLocked(int tabTag) {
        if (billing == null || premiumUnlocked || pattern == null || pattern.isAllColorsUnlock()) {
            return false;
        }
        // The palette's key from formatRange is compared against the pattern's comma-separated
        // unlock list.
        int[] resolved = resolvePalette(tabTag);
        String unlocked = pattern.getUnlockPalettes();
        int groupIdx = resolved[0];
        int subIdx = resolved[1];
        if (subIdx < 0 || ColorGroupActivity.isEmptySlot(groupIdx, subIdx)) {
            return false;
        }
        String paletteKey = ColorGroupActivity.formatRange(groupIdx, subIdx);
        // Locked when a key exists and the unlock list is empty or lacks it. Example: with
        // unlocked "a,b", key "c" is locked and key "b" is not.
        return paletteKey != null && (TextUtils.isEmpty(unlocked) || !Arrays.asList(unlocked.split(",")).contains(paletteKey));
    }

    /**
     * Shows the brush and tool sheet, but only while editing is allowed and the activity is alive.
     * showUnlockContainer also opens the unlock panel and marks the sheet as opened that way.
     */
    public final void showMoreToolSheet(boolean showUnlockContainer) {
        if (!canEdit || ActivityUtils.isFinishingOrDestroyed(getActivity())) {
            return;
        }
        showMoreTool = showUnlockContainer;
        // The dialog is built once and then reused. onResume after a premium upgrade and
        // onDestroyView set it to null so it is rebuilt.
        if (toolDialog == null) {
            // The phone layout wraps the sheet in an AlertDialog; other layouts use a bottom sheet
            // that owns the activity.
            if (this.phoneLayout) {
                View sheetRoot = getActivity().getLayoutInflater().inflate(R.layout.brush_sheet, null);
                toolDialog = new AlertDialog.Builder(getActivity(), R.style.MoreToolDialog).setView(sheetRoot).create();
                createBrushSheet(new FragmentAction(this, 5), showUnlockContainer, sheetRoot);
            } else {
                BottomSheetDialog dialog = new BottomSheetDialog(getActivity(), R.style.MyBottomSheetDialog);
                toolDialog = dialog;
                dialog.setContentView(createBrushSheet(new FragmentAction(this, 6), showUnlockContainer, null));
                dialog.setOwnerActivity(getActivity());
            }
        } else if (showUnlockContainer) {
            brushSheetView.setVisibility(View.VISIBLE);
        }
        if (showUnlockContainer) {
            // moreToolOpened is only ever set here, never cleared by this class.
            moreToolOpened = true;
        }
        if (!ActivityUtils.isFinishingOrDestroyed(getActivity())) {
            // Showing may throw if the window is already gone; the exception is printed and the
            // sheet simply stays hidden.
            try {
                if (this.phoneLayout) {
                    brushPager.setCurrentItem(moreToolPage, false);
                    AppHelper.showDialogSafely((AlertDialog) toolDialog, false);
                } else {
                    toolDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restores the current brush's saved size fraction and opacity from default shared
     * preferences, under the keys brush_<name>_size and brush_<name>_opacity. It applies them to
     * the brush, tint view, preview and board, and moves both bars to match. It returns early when
     * the adjust panel, either bar or the brush is missing.
     */
    public final void applyBrushSettings() {
        if (adjustContainer == null) {
            return;
        }
        adjustContainer.setVisibility(View.VISIBLE);
        View root = this.getView();
        SeekBar sizeBar = root == null ? null : (SeekBar) root.findViewById(R.id.size);
        SeekBar pressureBar = root == null ? null : (SeekBar) root.findViewById(R.id.opacity);
        Brush brush = paintBoard.getBrush();
        if (sizeBar == null || pressureBar == null || brush == null) {
            return;
        }
        brushKey = "brush_" + brush.brushName + "_";
        float sizePct = PreferenceManager.getDefaultSharedPreferences(getActivity()).getFloat(brushKey + "size", brush.getSizeFraction());
        brush.setSizeFraction(sizePct);
        if (tintView != null) {
            tintView.setDrawingScaledSize(sizePct);
        }
        brushPreviewView.setSize(brush.brushSize);
        // The progress is the fraction scaled to the bar's maximum and rounded. Example: max 100
        // and 0.374 give 37.
        sizeBar.setProgress(Math.round(sizePct * sizeBar.getMax()));
        // When nothing is saved yet, opacity defaults to 1, full strength.
        float pressurePct = PreferenceManager.getDefaultSharedPreferences(getActivity()).getFloat(brushKey + "opacity", 1);
        if (paintBoard != null) {
            paintBoard.setDrawingAlpha(pressurePct);
        }
        pressureBar.setProgress(Math.round(pressurePct * pressureBar.getMax()));
    }

    /**
     * One handler for all of the screen's buttons, chosen by view id.
     */
    @OnClick
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        if (id == R.id.tool || id == R.id.more_tool) {
            showMoreToolSheet(false);
        } else if (id == R.id.subscribe) {
            Premium2Activity.start(getActivity());
        } else if (id == R.id.save) {
            if (saving) {
                return;
            }
            // The saving flag blocks a second save and back presses until the save callbacks run.
            // The save hint is swapped for the saving label meanwhile.
            saving = true;
            AnalyticsTracker.getInstance().trackButtonClick("save");
            saveHint.setVisibility(View.GONE);
            savingLabel.setVisibility(View.VISIBLE);
            Runnable onComplete = new ShowAdHintTask(this, 1);
            toolController.saveAsync(onComplete, new FragmentAction(this, 0));
        } else if (id == R.id.sub) {
            subTip.setVisibility(View.GONE);
            Premium2Activity.start(getActivity());
        } else if (id == R.id.undo) {
            TintView editingView = toolController.tintView;
            // Undo and redo act only while the board is not animating and the mode ordinal is 1 or
            // 3.
            if (!editingView.paintBoard.animating) {
                int mode = editingView.mode.ordinal();
                if (mode == 1 || mode == 3) {
                    if (!editingView.historyManager.isEmpty()) {
                        editingView.paintBoard.undo();
                        // After an undo, state 1 is reported as true and state 2 follows whether
                        // history remains. Redo mirrors this with states 2, 3 and 1.
                        editingView.operateListener.onStateChanged(1, true);
                        editingView.paintBoard.invalidate();
                    }
                    editingView.operateListener.onStateChanged(2, !editingView.historyManager.isEmpty());
                }
            }
            // Before a first snapshot exists, Done simply follows the unsaved flag. Once one
            // exists, undoing back to the saved state sets snapshotPending so Done still saves.
            if (TextUtils.isEmpty(pattern.getSnapshotPath())) {
                done.setEnabled(this.tintView.hasUnsavedChanges());
            } else if (!tintView.hasUnsavedChanges()) {
                snapshotPending = true;
            }
        } else if (id == R.id.redo) {
            TintView editingView = toolController.tintView;
            if (!editingView.paintBoard.animating) {
                int mode = editingView.mode.ordinal();
                if (mode == 1 || mode == 3) {
                    if (editingView.paintBoard.canRedo()) {
                        editingView.paintBoard.redo();
                        editingView.operateListener.onStateChanged(2, true);
                        editingView.paintBoard.invalidate();
                        editingView.operateListener.onStateChanged(3, true);
                    }
                    editingView.operateListener.onStateChanged(1, editingView.paintBoard.canRedo());
                }
            }
        } else if (id == R.id.inspiration) {
            if (canEdit) {
                InspirationActivity.start(getActivity(), pattern.getName(), true);
            }
        } else if (id == R.id.done) {
            if (!canEdit || saving) {
                return;
            }
            // With nothing to save, the share screen opens if paint exists, and the save hint
            // pauses. pendingUnlockReturn makes onResume schedule the hint again.
            if (!this.tintView.hasUnsavedChanges() && !snapshotPending) {
                if (!TextUtils.isEmpty(pattern.getPaintPath())) {
                    pendingUnlockReturn = true;
                    autoSaver.cancel();
                    colorGroupLauncher.launch(new Intent(getActivity(), ShareActivity.class).putExtra("extra_key", pattern));
                }
            } else {
                // The save consumes snapshotPending. The saving flag blocks repeats until action 1
                // or 2 runs.
                saving = true;
                snapshotPending = false;
                autoSaver.cancel();
                toolController.saveAsync(new FragmentAction(this, 1), new FragmentAction(this, 2));
            }
        } else if (id == R.id.bound) {
            // The bound toggle inverts the board's clip region. Grayscale patterns keep their clip
            // setting and only the toggle changes.
            bound.setSelected(!bound.isSelected());
            if (!grayscalePattern) {
                paintBoard.setClipRegion(!bound.isSelected());
            }
        } else if (id == R.id.history) {
            // Closing history goes to page 1 and leaves pick mode as well; opening it goes to page
            // 0.
            boolean isOpen = history.isSelected();
            history.setSelected(!isOpen);
            viewPager.setCurrentItem(isOpen ? 1 : 0);
            if (isOpen) {
                pick.setSelected(false);
                toolController.setMode(ToolMode.COLOR);
            }
        } else if (id == R.id.pick) {
            // Turning pick on also opens history on page 0 and enters SUCK mode; turning it off
            // returns to COLOR mode.
            boolean isOpen = pick.isSelected();
            if (isOpen) {
                toolController.setMode(ToolMode.COLOR);
            } else {
                history.setSelected(true);
                viewPager.setCurrentItem(0);
                onFinished();
            }
            pick.setSelected(!isOpen);
        } else if (id == R.id.zoom) {
            miniWorkbench.setVisibility(View.VISIBLE);
            if (this.phoneLayout) {
                if (landscape) container.setVisibility(View.GONE);
            }
            workbench.animate().translationY(workbench.getHeight()).alpha(0).setDuration(300).setListener(new WorkbenchHideListener(this)).start();
            // The mini bench starts below by its own height, or by the workbench's height when it
            // has not been laid out yet and reports 0.
            miniWorkbench.setTranslationY((miniWorkbench.getHeight() > 0 ? miniWorkbench : workbench).getHeight());
            miniWorkbench.setAlpha(0);
            miniWorkbench.animate().translationY(0).alpha(1).setDuration(300).setListener(new MiniWorkbenchHideListener2(this)).start();
        } else if (id == R.id.zoom2) {
            workbench.setVisibility(View.VISIBLE);
            bottomBench.setVisibility(View.VISIBLE);
            if (this.phoneLayout) {
                if (landscape) container.setVisibility(View.VISIBLE);
            }
            ((ViewGroup.MarginLayoutParams) workbench.getLayoutParams()).bottomMargin = 0;
            workbench.setLayoutParams(workbench.getLayoutParams());
            workbench.setAlpha(0);
            workbench.setTranslationY(workbench.getHeight());
            workbench.animate().translationY(0).alpha(1).setDuration(300).setListener(new WorkbenchAnimListener(this)).start();
            miniWorkbench.animate().translationY(miniWorkbench.getHeight()).alpha(0).setDuration(300).setListener(new MiniWorkbenchHideListener(this)).start();
        } else if (id == R.id.previous) {
            // A selected previous button opens the colour-group screen instead of paging back.
            if (clickedView.isSelected()) {
                openColorGroup();
            } else {
                int index = viewPager.getCurrentItem() - 1;
                viewPager.setCurrentItem(index);
            }
        } else if (id == R.id.next) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        } else if (id == R.id.paletteContainer) {
            openColorGroup();
        } else if (id == R.id.adHint) {
            // Math.random() × 3 truncates to 0, 1 or 2, each about a third of the time. 0 shows
            // the subscribe dialog, 1 reveals the subscription tip, and 2 does nothing.
            int which = (int) (Math.random() * 3);
            if (which == 0) {
                adRequested = true;
                com.ixtafen.color.AppGlobals.AdUtils.showSubscribeDialog(getActivity(), PurchaseManager.weeklyVipEligible, new FragmentAction(this, 3));
            } else if (which == 1) {
                subTip.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.color) {
            boolean isOpen = workbench.getVisibility() == View.VISIBLE;
            workbench.setVisibility(isOpen ? View.GONE : View.VISIBLE);
        } else if (id == R.id.brush) {
            // In the phone layout in landscape, the brush button toggles the side container;
            // everywhere else it opens the tool sheet.
            if (this.phoneLayout) {
                if (landscape) {
                    boolean isOpen = container.getVisibility() == View.VISIBLE;
                    container.setVisibility(isOpen ? View.GONE : View.VISIBLE);
                } else {
                    showMoreToolSheet(false);
                }
            } else {
                showMoreToolSheet(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unsaved work is saved first behind an unanimated loading indicator, with actions 10 and
        // 11 as callbacks. Without unsaved work, the activity is recreated at once.
        if (!configChangeHandled) {
            if (this.tintView.hasUnsavedChanges()) {
                configChangeHandled = true;
                setLoading(true, false);
                toolController.saveAsync(new FragmentAction(this, 10), new FragmentAction(this, 11));
                return;
            }
            getActivity().recreate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pattern = getArguments().getParcelable("key_pattern");
        // Without a pattern argument the activity is closed and nothing else is set up.
        if (pattern == null) {
            getActivity().finish();
            return;
        }
        AppHelper.cachedExecutor.execute(new DelayedStartupTask(3));
        AnalyticsTracker.getInstance().commonParams.put("pos_id", pattern.getName());
        if (pattern.getName().startsWith("pixel-")) {
            // Pixel patterns log their ratio to two decimals in US format; for example, 1.5
            // becomes ratio:1.50.
            AnalyticsTracker.getInstance().commonParams.put("scene_id", String.format(Locale.US, "ratio:%.2f", pattern.getRatio()));
        }
        int bookId = pattern.getBookId();
        // Book ids from 0 to 999999 overwrite scene_id with the series, so 42 gives series:42. Ids
        // -1 and 1000001 leave it as it was.
        if (-1 < bookId && bookId < 1000000) {
            AnalyticsTracker.getInstance().commonParams.put("scene_id", "series:" + bookId);
        }
        AnalyticsTracker.getInstance().trackProgressStart(TextUtils.isEmpty(pattern.getSnapshotPath()));
        // Grayscale is used for paint- patterns and gray ones. It later drives the background, the
        // clip default and the edit-referred flag.
        grayscalePattern = pattern.getName().startsWith("paint-") || pattern.isGray();
        AppConfig.openedPatterns.add(pattern.getName());
        if (AppConfig.trackImportEvents) {
            AnalyticsTracker.getInstance().trackCounting(grayscalePattern ? "Free" : "Import", null);
        }
        ((ColorActivity) getActivity()).touchDispatcher = new ColorFragmentCallbacks(this);
        String referrer = getArguments().getString("KEY_REFERRER");
        // Also true for grayscale and scan- patterns and for launches from the draw or edit
        // screens. onCreateView then restores the remembered brush.
        referredFromEdit = grayscalePattern || DrawActivity.class.getName().equals(referrer) || EditActivity.class.getName().equals(referrer) || pattern.getName().startsWith("scan-");
        landscape = getResources().getBoolean(R.bool.landscape);
        InterstitialAds.preload();
        startTime = System.currentTimeMillis();
        billing = UserSession.getInstance(getActivity());
        premiumUnlocked = billing.isPremium();
        idleTimerArmed = !premiumUnlocked;
        // Registered in onCreate because activity result launchers must be registered before the
        // fragment starts. The same launcher serves colour groups and the share screen.
        colorGroupLauncher = ((ColorActivity) getActivity()).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ColorActivityResultHandler(this));
        idleTimerArmed = !billing.isPremium();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View inflated = inflater.inflate(R.layout.fragment_color2, parent, false);
        this.unbinder = ButterKnife.bind(this, inflated);
        // Layouts without a bottom bench use the tool list in its place, so zoom2 still has a view
        // to show.
        if (bottomBench == null) {
            bottomBench = toolsContainer;
        }
        boolean isTablet = getResources().getBoolean(R.bool.is_tab);
        View appBar = inflated.findViewById(R.id.appbar);
        final int[] statusBarHeight = new int[1];
        // The one-element height cell is shared with the insets callback, which also receives the
        // tablet flag and the app bar.
        ViewCompat.setOnApplyWindowInsetsListener(getActivity().findViewById(android.R.id.content), new CallbackDispatcher(isTablet, statusBarHeight, appBar));
        if (!isTablet) {
            this.workbench.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 1));
        }
        int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarId > 0) {
            getResources().getDimensionPixelSize(statusBarId);
        }
        if (grayscalePattern) {
            this.bg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray_f1));
        }
        String pos_id = this.pattern.getName();
        undo.setEnabled(false);
        redo.setEnabled(false);
        done.setEnabled(false);
        this.sub.setVisibility(premiumUnlocked ? View.GONE : View.VISIBLE);
        this.inspiration.setVisibility(pos_id.startsWith("draw-") || pos_id.startsWith("pixel-") || pos_id.startsWith("paint-") ? View.GONE : View.VISIBLE);
        if ("pic_try_pro_coloring".equals(pos_id) && !premiumUnlocked) {
            done.setVisibility(View.GONE);
        }
        SaveClickListener onClickListener = new SaveClickListener(this);
        if (this.toolbar != null) {
            this.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            this.toolbar.setNavigationOnClickListener(onClickListener);
        } else {
            // A missing toolbar marks the phone layout. Later this picks the dialog type, the list
            // orientation and the scroll listener.
            this.phoneLayout = true;
            inflated.findViewById(R.id.sub).setVisibility(View.VISIBLE);
            inflated.findViewById(R.id.back).setOnClickListener(onClickListener);
        }
        viewPager.registerOnPageChangeCallback(new PageChangeListener2(this));
        opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        boolean iconOnRight = getResources().getBoolean(R.bool.is_tablet_land);
        // On landscape tablets the opacity icon layout listener places the icon on the right.
        opacitySeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new OpacitySeekBarLayoutListener(this, iconOnRight));
        tuneSeekBar.setOnSeekBarChangeListener(new TintSeekListener(this));
        tuneSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, 0));

        bannerPlaceHolder.setVisibility(View.GONE);
        // The save-hint reminder must exist before onResume or the Done click use it.
        autoSaver = new HoldRepeatTask(this, handler, saveHint);

        // Sets up the ad countdown ring with a maximum of 800 and a starting label of 10.
        circularProgressIndicator.setMax(800);
        countDown.setText(String.valueOf(10));
        this.toolsContainer.setAdapter(toolsAdapter = new ToolAdapter(this));
        // The list is vertical only in the phone layout in landscape, and its layout is reversed
        // outside the phone layout.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), (landscape && this.phoneLayout) ? RecyclerView.VERTICAL : RecyclerView.HORIZONTAL, !this.phoneLayout);
        this.toolsContainer.setLayoutManager(layoutManager);
        if (this.phoneLayout) {
            this.toolsContainer.addOnScrollListener(new ToolScrollListener(this, layoutManager));
        }
        tintView.setListener(new ColorActivityResultHandler(this));

        // Pages are added in this order: recent, the cgroup groups, two cgrient sets with types 2
        // and 3, then 16 texture groups of nine. The title lists and resolvePalette assume 27, 28,
        // 28 and 16 groups.
        ColorItem[][] cgroup = AppHelper.loadColorSwatches(getActivity(), "cgroup", 27, 1);
        ArrayList<ColorItem[]> palettes = new ArrayList<>();
        palettes.add(defaultColors);
        palettes.addAll(Arrays.asList(cgroup));
        ColorItem[][] cgrient = AppHelper.loadColorSwatches(getActivity(), "cgrient", 28, 2);
        palettes.addAll(Arrays.asList(cgrient));
        cgrient = AppHelper.loadColorSwatches(getActivity(), "cgrient", 28, 3);
        palettes.addAll(Arrays.asList(cgrient));
        ColorItem[][] textures = new ColorItem[16][9];
        Resources r = getResources();
        for (int i = 0; i < 16; i++) {
            // Each texture entry pairs a resource from the textureN array with a drawable found by
            // a name derived from that resource's entry name, as type 5.
            TypedArray typedArray = r.obtainTypedArray(r.getIdentifier("texture" + (i + 1), "array", getActivity().getPackageName()));
            for (int j = 0; j < 9; j++) {
                int left = typedArray.getResourceId(j, 0);
                int right = r.getIdentifier(androidx.constraintlayout.widget.TextHelpers.dropLast(2, 0, r.getResourceEntryName(left)), "drawable", getActivity().getPackageName());
                textures[i][j] = new ColorItem(left, right, 5);
            }
            typedArray.recycle();
        }
        palettes.addAll(Arrays.asList(textures));
        int[] palette1Names = {R.string.cgroup1, R.string.cgroup2, R.string.cgroup3, R.string.cgroup4, R.string.cgroup5, R.string.cgroup6, R.string.cgroup7, R.string.cgroup8, R.string.cgroup9, R.string.cgroup10, R.string.cgroup11, R.string.cgroup12, R.string.cgroup13, R.string.cgroup14, R.string.cgroup15, R.string.cgroup16, R.string.cgroup17, R.string.cgroup18, R.string.cgroup19, R.string.cgroup20, R.string.cgroup21, R.string.cgroup22, R.string.cgroup23, R.string.cgroup24, R.string.cgroup25, R.string.cgroup26, R.string.cgroup27};
        int[] palette23Names = {R.string.cgroup1, R.string.cgroup2, R.string.cgroup3, R.string.cgroup4, R.string.cgroup5, R.string.cgroup6, R.string.galaxy, R.string.pastel, R.string.cgroup8, R.string.cgroup7, R.string.cgroup9, R.string.cgroup10, R.string.cgroup11, R.string.cgroup12, R.string.cgroup13, R.string.cgroup14, R.string.cgroup15, R.string.cgroup16, R.string.cgroup17, R.string.cgroup18, R.string.cgroup19, R.string.cgroup20, R.string.cgroup21, R.string.cgroup22, R.string.cgroup23, R.string.cgroup24, R.string.cgroup25, R.string.cgroup26};
        int[] nmNames =        {R.string.qa4_6, R.string.texture_name_5, R.string.texture_name_8, R.string.texture_name_12, R.string.texture_name_10, R.string.lava,      R.string.texture_name_14, R.string.texture_name_13, R.string.texture_name_6, R.string.texture_name_1, R.string.texture_name_15, R.string.texture_name_16, R.string.texture_name_9,  R.string.texture_name_7, R.string.texture_name_11, R.string.texture_name_4};
        tabTitles.clear();
        tabTitles.add(getString(R.string.recent));
        // Pass 0 uses the 27 titles of the first list, and passes 1 and 2 reuse the 28-title list,
        // so the titles line up with the groups.
        for (int j = 0; j < 3; j++) {
            int[] names = j == 0 ? palette1Names : palette23Names;
            for (int nameId : names) {
                tabTitles.add(getString(nameId));
            }
        }
        for (int nmName : nmNames) {
            tabTitles.add(getString(nmName));
        }
        ColorItem[][] nCgrient = palettes.toArray(cgrient);
        paletteAdapter = new ColorGroupAdapter(this, nCgrient, new ColorPanelCallbacks(this));
        customPalettes = AbstractHelper.loadPalettes(getActivity());
        ArrayList<String> unlockedColors = AbstractHelper.loadPaletteNames(getActivity());
        customPaletteCount = customPalettes.length;
        // User palettes go in at page 1. Titles, groups and flags all shift by the same count.
        if (!unlockedColors.isEmpty()) {
            tabTitles.addAll(1, unlockedColors);
            ColorGroupAdapter adapter = paletteAdapter;
            ColorItem[][] entries = customPalettes;
            // Inserting from the last palette down keeps their order. With A and B, B goes to 1
            // first, then A pushes it to 2.
            for (int j = entries.length - 1; j >= 0; j--) {
                adapter.groups.add(1, entries[j]);
            }
            // Custom palettes go right after the recent tab and are flagged as user defined
            boolean[] oldFlags = adapter.userDefined;
            // Example with two palettes: flag 0 is copied, flags 1 and 2 become true, and the old
            // flags from 1 onward move to 3 onward.
            boolean[] flags = new boolean[oldFlags.length + entries.length];
            System.arraycopy(oldFlags, 0, flags, 0, 1);
            int index = 0;
            while (index < entries.length) {
                index++;
                flags[index] = true;
            }
            boolean[] currentFlags = adapter.userDefined;
            System.arraycopy(currentFlags, 1, flags, entries.length + 1, currentFlags.length - 1);
            adapter.userDefined = flags;
            adapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(paletteAdapter);
        // The pager's inner RecyclerView has its change animations and item animator turned off.
        RecyclerView rv = (RecyclerView) viewPager.getChildAt(0);
        if (rv != null && rv.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) rv.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        if (rv != null) rv.setItemAnimator(null);
        // The pallet shows the recent group.
        pallet.setColors(paletteAdapter.getGroup(0));
        viewPager.registerOnPageChangeCallback(new GroupPageListener(this));
        int prePos = 0;
        // A remembered group that is now locked is forgotten, and the selection falls back to
        // index 1 of the first built-in page.
        if (ColorGroupAdapter.selectedGroup >= 0 && isPaletteLocked(ColorGroupAdapter.selectedGroup)) {
            ColorGroupAdapter.selectedGroup = -1;
            ColorGroupAdapter.selectedIndex = 1;
        }
        if (ColorGroupAdapter.selectedGroup >= 0) {
            prePos = ColorGroupAdapter.selectedGroup;
        } else {
            // The first built-in page comes after recent and the custom pages. Example: two custom
            // palettes give page 3.
            prePos = unlockedColors.size() + 1;
        }
        viewPager.setCurrentItem(prePos, false);
        // The starting colour is the remembered item index on the page now shown. It seeds the
        // preview, tint view, tone bar and colour circle.
        ColorItem item = paletteAdapter.getGroup(viewPager.getCurrentItem())[ColorGroupAdapter.selectedIndex];
        int color = item.color1;
        brushPreviewView.setColor(color);
        tintView.setStartColor(color);
        boolean clipOverride = grayscalePattern;
        // Clipping is switched on unless the pattern is grayscale.
        tintView.bindPaintBoard(paintBoard, !clipOverride);
        tintView.setColor(item);
        syncToneBar(item);
        currentColor.setColor(item);
        bound.setSelected(grayscalePattern);
        tintView.setOnOperateStateChangeListener(new ColorFragmentCallbacks(this));
        EditSession session = new EditSession();
        session.mode = ToolMode.COLOR;
        session.previousMode = ToolMode.COLOR;
        // A stored versionCode of 110 or more selects the full brush icon list for the lock check
        // below.
        boolean useAi = PrefsUtil.getInt(getActivity(), 0, "versionCode") >= 110;
        String sdfDirPath = getActivity().getFilesDir() + "/ai-sdf";
        File sdfDir = new File(sdfDirPath);
        if (!sdfDir.exists()) {
            sdfDir.mkdirs();
        }
        // Fails loudly when a plain file occupies the ai-sdf path, since mkdirs cannot create the
        // directory then.
        if (!sdfDir.isDirectory()) {
            throw new IllegalArgumentException("Path is not a directory: " + sdfDirPath);
        }
        session.fragment = this;
        session.tintView = tintView;
        Activity activity = getActivity();
        // The brush table is built once per process and shared by every session.
        if (Brush.brushes == null) {
            Brush.initBrushes(activity);
        }
        session.brushes = Brush.brushes;
        Pattern pattern = this.pattern;
        session.pattern = pattern;
        tintView.setMode(session.mode);
        session.gray = grayscalePattern;
        Logger2.log("load pattern " + pattern.getName());
        setLoading(true, true);
        Activity activity2 = getActivity();
        String artUri = pattern.getArtUri();
        String indexUri = pattern.getIndexUri();
        String paintPath = pattern.getPaintPath();
        Logger2.log("load name:" + pattern.getName() + " bookId:" + pattern.getBookId() + " ai:" + pattern.isAi());
        // Art is treated as SVG for AI patterns and for book 1000001 unless its art URI names
        // coverSvg or a zip.
        boolean isSvg = pattern.isAi() || (pattern.getBookId() == 1000001 && !pattern.getArtUri().contains("coverSvg") && !pattern.getArtUri().contains("zip"));
        boolean isScan = ((Set) TaggedHolder.getSharedInstance().value).contains(pattern.getName());
        boolean drawFromColorFill = pattern.isHasSvg();
        // One-element holders and two latches are passed to both load tasks, so the art, index
        // bitmap and index size can pass between them.
        Drawable[] artDrawable = new Drawable[1];
        int[] indexSize = new int[2];
        Bitmap[] indexWrapper = new Bitmap[1];
        CountDownLatch artReady = new CountDownLatch(1);
        CountDownLatch indexReady = new CountDownLatch(1);
        Observable2 artObservable = Observable2.create(new BitmapLoadTask(session, drawFromColorFill, artUri, isSvg, activity2, artDrawable, indexUri, indexWrapper, indexReady, isScan, indexSize, artReady)).subscribeOn(Schedulers.io());
        Observable2 paintObservable = Observable2.create(new PaintLoadAction(session, indexUri, activity2, paintPath, indexSize, artReady, isSvg, indexWrapper, indexReady, isScan)).subscribeOn(Schedulers.io());
        net.pubnative.lite.sdk.utils.RepositoryFunction firstSuccessDispatcher = new net.pubnative.lite.sdk.utils.RepositoryFunction(15);
        Observable2[] observables = {artObservable, paintObservable};
        // Both loads run on io threads and are combined through SortedOperator. The result reaches
        // PaintSubscriber on the main thread, and the subscription is kept on the session.
        session.subscription = new CachedSingle(observables).lift(new SortedOperator(firstSuccessDispatcher)).subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new PaintSubscriber(session, drawFromColorFill, artDrawable));
        toolController = session;
        if (referredFromEdit) {
            String unlock = this.pattern.getUnlockBrushes();
            // Fall back to the default brush when the remembered one is locked
            if ((useAi ? EditSession.allIconNames : EditSession.basicIconNames).contains(EditSession.brushName)
                    && (unlock == null || !unlock.contains(EditSession.brushName))
                    && !UserSession.getInstance(App.instance).isPremium()) {
                // Falls back to brush index 2 with no name. For example, a locked brush remembered
                // by a free user reopens on brush 2.
                EditSession.brushIndex = 2;
                EditSession.brushName = null;
            }
            session.selectBrush(EditSession.brushIndex);
            if (EditSession.brushName == null) {
                lastSelectedIndex = -1;
            }
            applyBrushSettings();
        }
        int type;
        // Patterned colours and types 2 and 3 are announced to the palette listener, so fill
        // settings match the starting item.
        if (item.isPatterned() || (type = item.type) == 2 || type == 3) {
            paletteAdapter.listener.onColorChanged(item, ColorGroupAdapter.selectedIndex);
        }
        // When the first recent slot is not visible, the starting colour is added to the recent
        // group.
        if (!defaultColors[0].isVisible()) {
            paletteAdapter.addColor(item, false, false);
        }
        ColorGroupAdapter.selectedGroup = viewPager.getCurrentItem();
        // Icons for the two fill modes, erase mode and brush indexes 0 to 9. They must cover every
        // id onBrushSelected can receive, or the icon is cleared.
        brushIcons.put(Brush.MAX_INDEX, R.drawable.play_details_ic_eraser_z);
        brushIcons.put(-1, R.drawable.play_details_ic_fill_z);
        brushIcons.put(2, R.drawable.play_details_ic_pencil_z);
        brushIcons.put(-2, R.drawable.play_details_ic_gradient_z);
        brushIcons.put(3, R.drawable.play_details_ic_crayon_z);
        brushIcons.put(1, R.drawable.play_details_ic_watercolor_1_z);
        brushIcons.put(0, R.drawable.play_details_ic_watercolor_2_z);
        brushIcons.put(5, R.drawable.play_details_ic_brush_z);
        brushIcons.put(9, R.drawable.play_details_ic_soft_z);
        brushIcons.put(6, R.drawable.play_details_ic_spray_z);
        brushIcons.put(4, R.drawable.play_details_ic_marker_z);
        brushIcons.put(8, R.drawable.play_details_ic_glow_z);
        brushIcons.put(7, R.drawable.play_details_ic_scraper);
        return inflated;
    }

    @Override public final void onDestroyView() {
        // Stops every pending callback and animation tied to this view before the views go away.
        SaveHintReminder reminder = this.autoSaver;
        if (reminder != null) {
            reminder.cancel();
        }
        if (this.idleTimeoutTask != null) {
            this.handler.removeCallbacks(this.idleTimeoutTask);
            this.idleTimeoutTask = null;
        }
        cancelTimers();
        this.adHint.animate().cancel();
        // Saves the clip, auto brush and slide fill toggles as plain preferences before the tint
        // view is released.
        PrefsUtil.putBoolean(getActivity(), "clipRegion", paintBoard.isClipRegion());
        PrefsUtil.putBoolean(getActivity(), "brushAuto", this.tintView.brushAutoEnabled);
        PrefsUtil.putBoolean(getActivity(), "slideFill", this.tintView.autoZoom);
        this.tintView.release();
        // Dropping the dialog makes the next showMoreToolSheet build a sheet bound to the new
        // views.
        this.toolDialog = null;
        super.onDestroyView();
    }

    /**
     * Set while the share screen is open from Done; onResume clears it and schedules the save hint
     * again.
     */
    public boolean pendingUnlockReturn;

    /**
     * Idle delay in milliseconds before the ad hint: 120000 ms, two minutes.
     */
    private static final int INTERVAL = 120000;

    @Override public final void onResume() {
        super.onResume();
        SystemClock.elapsedRealtime();
        AnalyticsTracker.getInstance().videoAdId = "unlock_brush";
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        // The root view takes focus so its key listener receives the back key.
        getView().setOnKeyListener(new BackKeyListener(this));
        if (!TextUtils.isEmpty(pendingUnlockBrushes)) {
            pattern.setUnlockBrushes(pendingUnlockBrushes);
            pendingUnlockBrushes = null;
        }
        if (pendingUnlockReturn) {
            pendingUnlockReturn = false;
            autoSaver.schedule();
        }
        if (idleTimerArmed) {
            startIdleTimer();
        }
        // Handles a premium purchase made while away. It stops the idle timer, countdown and ad
        // hint, enables the opacity bar with a thumb in the current colour, marks every tool badge
        // 1 and refreshes both adapters.
        if (!premiumUnlocked && billing.isPremium()) {
            premiumUnlocked = true;
            idleTimerArmed = false;
            if (this.idleTimeoutTask != null) {
                this.handler.removeCallbacks(this.idleTimeoutTask);
                this.idleTimeoutTask = null;
            }
            adInProgress = false;
            cancelTimers();
            adHint.setVisibility(View.GONE);
            adHint.setTranslationX(0.0f);
            // The cached sheet still shows ad controls, so it is dropped and rebuilt on next open.
            toolDialog = null;
            opacitySeekBar.setEnabled(true);
            Drawable origin = getResources().getDrawable(R.drawable.slidepoint);
            opacitySeekBar.setThumb(new OvalOverlayDrawable(origin, tintView.getColor()));
            opacityContainer.setOnClickListener(null);
            ToolAdapter adapter = toolsAdapter;
            ToolItem[] items = adapter.toolItems;
            for (ToolItem item : items) {
                item.badge = 1;
            }
            adapter.notifyDataSetChanged();
            viewPager.getAdapter().notifyDataSetChanged();
            sub.setVisibility(View.GONE);
        }
    }

    @Override public final void onStop() {
        super.onStop();
        SystemClock.elapsedRealtime();
    }

    /**
     * Premium users and a running ad disarm the timer. Otherwise any earlier task is removed
     * before a new one is posted, so only one idle hint is ever pending.
     */
    public final void startIdleTimer() {
        if (premiumUnlocked || adInProgress) {
            idleTimerArmed = false;
            return;
        }
        idleTimerArmed = true;
        if (idleTimeoutTask != null) {
            handler.removeCallbacks(idleTimeoutTask);
            idleTimeoutTask = null;
        }
        idleTimeoutTask = new ShowAdHintTask(this, 0);
        handler.postDelayed(idleTimeoutTask, INTERVAL);
    }

    /**
     * Resolves a flat position in the unified tab list (recent + custom palettes + all groups)
     * back to (groupIndex, subIndex) for passing to ColorGroupActivity.
     */
    public final int[] resolvePalette(int position) {
        // Example with two custom palettes: positions 0 to 2 map to group 0. Position 5 gives 5 −
        // 1 − 2 = 2, which is group 1, index 2. Position 40 gives 37, minus 27 leaves 10, which is
        // group 2, index 10.
        int recent = customPaletteCount;
        if (position <= recent) {
            return new int[]{0, Math.max(0, position)};
        }
        int pos = position - 1 - recent;
        int[] largeSizes = {27, 28, 28, 16};
        for (int i = 0; i < largeSizes.length; i++) {
            if (pos < largeSizes[i]) {
                return new int[]{i + 1, pos};
            }
            pos -= largeSizes[i];
        }
        // Positions beyond every group clamp to the last texture, index 15.
        return new int[]{4, Math.max(0, 16 - 1)};
    }

    /**
     * Records the play, closes the screen, then counts stored patterns that have both a paint path
     * and a snapshot path and reports that total as latest_works.
     */
    public final void recordLatestWorks() {
        recordPlayCount();
        finishEditing();
        RealmQuery<Pattern> query = Realm.getDefaultInstance().where(Pattern.class);
        query.isNotNull("paintPath");
        query.isNotNull("snapshotPath");
        int total = (int) query.count();
        AnalyticsTracker.setUserProperty2(total, "latest_works");
    }

    public final void syncToneBar(ColorItem colorInfo) {
        // Patterned colours leave the bar as it is.
        if (!colorInfo.isPatterned()) {
            float[] hslColor = new float[3];
            int solidColor = colorInfo.color1;
            int[] rangePair = AppHelper.getGradientColors(solidColor);
            ColorUtils.colorToHSL(rangePair[0], hslColor);
            float min = hslColor[2];
            ColorUtils.colorToHSL(rangePair[1], hslColor);
            float max = hslColor[2];
            ColorUtils.colorToHSL(solidColor, hslColor);
            float brightness = hslColor[2];
            // The colour's HSL lightness is placed between the lightness of the two colours from
            // getGradientColors. The result scales the bar's maximum; for example, 0.5 on a bar of
            // 100 gives 50.
            float percent = MathUtils2.remapFloat(brightness, min, max, 0f, 1f);
            tuneSeekBar.setProgress((int) (tuneSeekBar.getMax() * percent));
        }
    }

    /** Told by the help dialog when it closes; the coloring screen has nothing to resume then. */
    public void onLoadFinished() {
    }
    /**
     * A reward for the whole palette: the pattern unlocks all colours, stored on its record, and
     * the palette shows unlocked.
     */
    public final void unlockAllColors() {
        pattern.setAllColorsUnlock(true);
        // The transaction runs on the calling thread. If no stored record matches the uid, only
        // the in-memory pattern carries the unlock.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            RealmQuery<Pattern> query = realm.where(Pattern.class);
            query.equalTo("uid", pattern.getUid());
            Pattern stored = query.findFirst();
            if (stored != null) {
                stored.setAllColorsUnlock(true);
            }
        });
        pallet.setLock(false);
    }

    /** The countdown hint slid out and its interstitial is due (AdHintSlideListener). */
    public boolean countdownAdPending;

    /** The coloring screen for a pattern; referrer names the screen it was opened from. */
    public static Color2Fragment newInstance(Pattern pattern, String referrer) {
        Color2Fragment fragment = new Color2Fragment();
        android.os.Bundle args = new android.os.Bundle();
        // onCreate reads these two keys: a missing pattern closes the activity, and the referrer
        // decides the edit-referred path.
        args.putParcelable("key_pattern", pattern);
        args.putString("KEY_REFERRER", referrer);
        fragment.setArguments(args);
        return fragment;
    }
}
