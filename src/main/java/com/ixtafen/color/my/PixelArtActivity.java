/*
 * Lets the user draw pixel art on a CreateBoardView, starting from a blank square canvas sized by
 * the launch intent or from a saved Pattern found in Realm by uid and read back from its paint
 * file. Tools are chosen on a sheet that toggleColorSheet opens and closes: a tap records
 * currentTool and pendingTool, and closing the sheet applies them to the board. Colours come from
 * 14 resource palettes or from custom palettes, swapped by the tool2 button, and the custom ones
 * are written to SharedPreferences in onDestroy. saveArtwork writes the board and a PNG snapshot
 * to files, then upserts the Pattern.
 */
package com.ixtafen.color.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.game.board.BoardData;
import animation.LayoutListener;
import app.colors.AppUtils;
import editor.EditorListener;
import app.brush2.ColorGroupAdapter;
import app.brush2.ColorItem;
import app.brush2.ToolMode;
import strings.StringHelper;
import app.color.ui.ModifiedStateCheck;
import app.util.AppConfig;
import app.util.AppHelper;
import app.util.SnapshotFileIo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.OnFinishedListener;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorCircleView;
import com.ixtafen.color.color.GalleryLayoutManager2;
import com.ixtafen.color.color.QuickSelectColorAdapter;
import com.ixtafen.color.data.Pattern;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.inapp.incolor.R;
import com.safedk.android.utils.Logger;

import ixtafen.com.createboard.view.CreateBoardView;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.UUID;

public class PixelArtActivity extends BaseActivity implements EditorListener, OnFinishedListener {

  public static final int DEFAULT_MODE = 0;

  public final Handler handler = new Handler();
  /**
   * Mirrors tool2's selected state after each tap on it: true while the pager shows the custom
   * palettes.
   */
  public boolean toolSelected;

  @BindView(R.id.paintBoard)
  CreateBoardView createBoardView;

  @BindView(R.id.loadingIndicator)
  View loadingIndicator;

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.tool2)
  ImageButton tool;
  @BindView(R.id.pen)
  View pen;
  @BindView(R.id.bucket)
  View bucket;
  @BindView(R.id.eraser)
  View eraser;
  @BindView(R.id.hideClickView)
  View hideClickView;
  @BindView(R.id.hideClickView2)
  View hideClickView2;
  @BindView(R.id.viewPager)
  ViewPager2 viewPager;
  @BindView(R.id.color_indicator_left)
  ColorCircleView colorIndicatorLeft;
  @BindView(R.id.color_indicator_right)
  ColorCircleView colorIndicatorRight;
  @BindView(R.id.quick_select)
  RecyclerView quickSelectContainer;
  @BindView(R.id.color_sheet)
  View colorSheet;
  @BindView(R.id.save_hint)
  View saveHint;
  public final boolean enabled = true;

  /**
   * 14 groups of 11 colours read from resources; loadPalettes replaces this array each time it
   * runs.
   */
  public ColorItem[][] palettes;
  /**
   * User colours shown when tool2 is selected; applyColor edits them in place and onDestroy saves
   * every entry.
   */
  public ColorItem[][] customPalettes;
  public int selectedSlot;
  public ColorGroupAdapter pagerAdapter;
  public MenuItem undoItem;
  public MenuItem redoItem;
  public MenuItem doneItem;
  public MenuItem slideItem;
  public MenuItem clipItem;
  public boolean adjustMode;
  public Pattern pattern;
  /**
   * Null for a new artwork until saveArtwork succeeds and stores the new uid, so later saves
   * update the same record instead of creating another.
   */
  public String patternUid;
  /**
   * The order matters: toggleColorSheet treats the last entry, the eraser, specially when choosing
   * which tool to animate.
   */
  public View[] toolViews;
  public View activeTool;
  public int canvasSize;
  public ToolMode currentTool = ToolMode.DRAW;
  public View pendingTool;
  public boolean finishOnStop;
  public QuickSelectColorAdapter quickSelectAdapter;
  public ImageView toolImage;
  public ActivityRunnable quickSelectHelper;
  public boolean pickColorMode;
  /**
   * Colour the pen and bucket reapply to the board, since choosing the eraser sets the board
   * colour to transparent.
   */
  public int selectedColor;
  public ModifiedStateCheck autoSaver;
  /**
   * Opened only when loading by uid and closed in onDestroy, so the loaded Pattern stays usable
   * while the screen lives.
   */
  private Realm patternRealm;

  public static void start(Context context, int size) {
    AnalyticsTracker.getInstance().setAreaId("像素画创作");
    startActivitySafely(context,
        new Intent(context, PixelArtActivity.class).putExtra("EXTRA_SIZE", size));
  }

  public static void startActivitySafely(Context context, Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
    if (intent == null) {
      return;
    }
    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_pixel_art);
    AppConfig.pixelMode = true;
    // Binding must follow setContentView because the views are looked up in the inflated layout;
    // the rest of onCreate relies on them.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    toolbar.setNavigationOnClickListener(new PixelArtClickListener(this, 1));
    toolbar.setOnMenuItemClickListener(new PixelArtMenuListener(this));

    palettes = loadPalettes();
    pagerAdapter = new ColorGroupAdapter(palettes, new PixelArtColorListener(this));
    viewPager.setAdapter(pagerAdapter);
    viewPager.registerOnPageChangeCallback(new ColorIndicatorPageCallback(this));
    // Page 6 starts selected, and the static selectedGroup and selectedIndex on ColorGroupAdapter
    // are set to match it with its first colour.
    viewPager.setCurrentItem(6, false);
    customPalettes = AppUtils.loadCustomColors(this);
    ColorGroupAdapter.selectedGroup = 6;
    ColorGroupAdapter.selectedIndex = 0;

    toolViews = new View[]{pen, bucket, eraser};
    activeTool = pen;

    hideClickView.setOnClickListener(new PixelArtClickListener(this, 0));
    hideClickView2.setOnClickListener(new PixelArtClickListener(this, 0));
    toolImage = (ImageView) findViewById(R.id.tool);
    toolImage.setImageLevel(5);

    GalleryLayoutManager manager = new GalleryLayoutManager2();
    quickSelectAdapter = new QuickSelectColorAdapter(this, new PixelArtMenuListener(this));
    quickSelectAdapter.setItems(loadQuickSelectItems());
    quickSelectContainer.setAdapter(quickSelectAdapter);
    manager.attach(quickSelectContainer);
    manager.k = new PixelArtMenuListener(this);
    quickSelectHelper = new ActivityRunnable(this, 1);

    quickSelectContainer.addOnScrollListener(new QuickSelectScrollListener(this));
    viewPager.registerOnPageChangeCallback(new PalettePageChangeCallback(this));

    createBoardView.setSinglePointMode(false);
    patternUid = getIntent().getStringExtra(Intent.EXTRA_UID);
    if (patternUid != null) {
      patternRealm = Realm.getDefaultInstance();
      RealmQuery<Pattern> query = patternRealm.where(Pattern.class);
      query.equalTo("uid", patternUid);
      // If no record matches, pattern stays null and the blank-canvas branch below runs with the
      // size extra.
      pattern = (Pattern) query.findFirst();
    }
    if (pattern == null) {
      //这是一个新的编辑器，按尺寸初始化画板
      int initialSize = getIntent().getIntExtra("EXTRA_SIZE", 16);
      canvasSize = initialSize;
      createBoardView.columns = initialSize;
      createBoardView.rows = initialSize;
      // 在 384x384 的网格中居中放置画布
      createBoardView.offsetRow = createBoardView.offsetCol = (384 - initialSize) / 2;
      createBoardView.filled = new boolean[384][384];
      // Horizontal edges have 385 rows and vertical edges 385 columns, one more than the cell grid
      // in that direction.
      createBoardView.horizontalEdges = new boolean[385][384][2];
      createBoardView.verticalEdges = new boolean[384][385][2];
      createBoardView.pixelBitmap = Bitmap.createBitmap(384, 384, Bitmap.Config.ARGB_8888);
      createBoardView.displayBitmap = Bitmap.createBitmap(initialSize, initialSize, Bitmap.Config.ARGB_8888);
      createBoardView.pixels = new ArrayList<>(initialSize * initialSize);
      createBoardView.pixelCount = 0;
      createBoardView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(createBoardView, 0));
      createBoardView.getViewTreeObserver().addOnGlobalLayoutListener(new BoardLayoutListener(this));
    } else {
      //已经保存过了，需要初始化数据
      String paintPath = pattern.getPaintPath();
      try {
        BoardData d1 = SnapshotFileIo.readFromFile(new File(paintPath));
        // The canvas size is taken from the saved column count; a missing or unreadable paint file
        // is rethrown unchecked, so onCreate fails instead of showing an empty board.
        canvasSize = d1.columns;
        createBoardView.setData(d1);
      } catch (IOException e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }
    }
    int defColor = ContextCompat.getColor(this, R.color.initColor0);
    selectedColor = defColor;
    createBoardView.setListener(this);
    createBoardView.setSelectedColor(defColor);

    AnalyticsTracker.getInstance().videoAdId = "unlock_brush";
    AnalyticsTracker.getInstance().trackCounting("Pixel", canvasSize + "x" + canvasSize);

    autoSaver = new ModifiedStateCheck(this, handler, saveHint, 1);
  }

  @OnClick
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tool: {
        toggleColorSheet();
        break;
      }
      case R.id.pen: {
        // Pen resets the board colour at once, since the eraser may have left it transparent; like
        // the other tools it then toggles the sheet, and closing it applies pendingTool.
        currentTool = ToolMode.DRAW;
        pendingTool = view;
        createBoardView.setSelectedColor(selectedColor);
        toggleColorSheet();
        break;
      }
      case R.id.bucket: {
        // Bucket gets its colour only when the sheet closes, in toggleColorSheet.
        currentTool = ToolMode.COLOR;
        pendingTool = view;
        toggleColorSheet();
        break;
      }
      case R.id.eraser: {
        currentTool = ToolMode.ERASE;
        pendingTool = view;
        toggleColorSheet();
        break;
      }
      case R.id.tool2: {
        // Flips between resource and custom palettes. The adapter is detached before its groups
        // change and reattached after so the pager rebuilds its pages, and the page index read
        // first is restored at the end.
        view.setSelected(!view.isSelected());
        int toolPosition = viewPager.getCurrentItem();
        ColorGroupAdapter.selectedGroup = viewPager.getCurrentItem();
        ColorGroupAdapter.selectedIndex = -1;
        if (!view.isSelected()) {
          viewPager.setAdapter(null);
          pagerAdapter.setGroups(loadPalettes(), false);
          quickSelectAdapter.setItems(loadQuickSelectItems());
          viewPager.setAdapter(pagerAdapter);
          // Back on resource palettes the quick-select items are reloaded and the bucket becomes
          // pending; with custom palettes the pen does and quick select is hidden.
          pendingTool = bucket;
        } else {
          viewPager.setAdapter(null);
          pagerAdapter.setGroups(customPalettes, true);
          viewPager.setAdapter(pagerAdapter);
          pendingTool = pen;
          quickSelectContainer.setVisibility(View.GONE);
        }
        viewPager.setCurrentItem(toolPosition, false);
        toolSelected = view.isSelected();
        break;
      }
      case R.id.subscribe: {
        Premium2Activity.start(this);
        break;
      }
      case R.id.color_indicator_left: {
        // ViewPager2 clamps the target, so the first and last pages simply stay put.
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        break;
      }
      case R.id.color_indicator_right: {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        break;
      }
      case R.id.save: {
        saveHint.setVisibility(View.GONE);
        saveArtwork();
        break;
      }
    }
  }

  public final void toggleColorSheet() {
    // Reads the current state and flips it: opening shows the sheet and both click catchers and
    // disables the tool button, closing hides them and re-enables it.
    boolean visible = colorSheet.getVisibility() == View.VISIBLE;
    colorSheet.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
    hideClickView.setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
    hideClickView2.setVisibility(!visible ? View.VISIBLE : View.INVISIBLE);
    tool.setEnabled(visible);
    if (!visible) {
      for (View view : toolViews) {
        if (activeTool != view) {
          view.setVisibility(View.INVISIBLE);
        }
      }
      // Opening animates in the eraser, index 2, or the bucket, index 1, when the eraser is
      // already the active tool.
      int whichToAnimate = activeTool == toolViews[toolViews.length - 1]
          ? toolViews.length - 2 : toolViews.length - 1;
      animateToolIn(whichToAnimate);
    } else {
      hideClickView.setVisibility(View.INVISIBLE);
      hideClickView2.setVisibility(View.INVISIBLE);
      tool.setEnabled(true);
      if (pendingTool != null) {
        // The pending view is hidden, the old active view shown again, and the pending one becomes
        // active.
        pendingTool.setVisibility(View.GONE);
        activeTool.setVisibility(View.VISIBLE);
        activeTool = pendingTool;
        boolean bucketMode;
        int imgLevel;
        // DRAW uses level 5 with no colour change, COLOR level 0 with bucket mode and
        // selectedColor, ERASE level 2 with a transparent colour.
        switch (currentTool) {
          case DRAW:
            bucketMode = false;
            currentTool = ToolMode.DRAW;
            imgLevel = 5;
            break;
          case COLOR:
            bucketMode = true;
            currentTool = ToolMode.COLOR;
            createBoardView.setSelectedColor(selectedColor);
            imgLevel = 0;
            break;
          case ERASE:
            bucketMode = false;
            currentTool = ToolMode.ERASE;
            createBoardView.setSelectedColor(Color.TRANSPARENT);
            imgLevel = 2;
            break;
          default:
            imgLevel = 0;
            bucketMode = false;
        }
        toolImage.setImageLevel(imgLevel);
        createBoardView.setBucketMode(bucketMode);
        pendingTool = null;
      }
      for (View view : toolViews) {
        view.animate().cancel();
      }
    }
  }

  public final void applyColor(int color) {
    tool.setEnabled(true);
    toolImage.setEnabled(true);
    // Requires the current page index to exist in customPalettes and selectedSlot to lie within
    // that row; the entry is replaced by a new ColorItem, so the adapter is told which slot
    // changed.
    ColorItem[] items = customPalettes[viewPager.getCurrentItem()];
    items[selectedSlot] = new ColorItem(color);

    pagerAdapter.updateColor(items[selectedSlot], selectedSlot);

    createBoardView.setSelectedColor(color);
  }

  public final void animateToolIn(int pos) {
    View view = toolViews[pos];
    // Starts the view at half width, a tenth of its height, pushed down by its own height and
    // invisible, then grows it to full size in place over 180 ms with an overshoot; both listeners
    // receive the tool index.
    view.setScaleY(0.1f);
    view.setScaleX(0.5f);
    view.setTranslationY(view.getHeight());
    view.setAlpha(0f);
    ViewPropertyAnimator animator = view.animate().setDuration(180)
        .scaleX(1f)
        .translationY(0)
        .scaleY(1f)
        .alpha(1f)
        .setInterpolator(new OvershootInterpolator())
        .setListener(new ViewFadeAnimatorListener(this, view, pos));
    animator.setUpdateListener(new PaletteScrollListener(this, pos));
    animator.start();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.pixel, menu);
    // These items stay null until the menu is created, which is why onBackPressed and
    // resetAdjustMode check for null.
    undoItem = menu.findItem(R.id.undo);
    redoItem = menu.findItem(R.id.redo);
    doneItem = menu.findItem(R.id.done);
    slideItem = menu.findItem(R.id.slide);
    clipItem = menu.findItem(R.id.clip);
    return true;
  }

  @Override
  public final void onBackPressed() {
    // In adjust mode a back press only leaves that mode and keeps the screen open.
    if (adjustMode) {
      adjustMode = false;
      createBoardView.setAdjustMode(false);
      return;
    }

    // Saves before leaving when the undo item exists and is enabled.
    if (undoItem != null && undoItem.isEnabled()) {
      saveArtwork();
    }
    autoSaver.cancel();
    super.onBackPressed();
  }

  public final void resetAdjustMode() {
    createBoardView.setAdjustMode(false);
    if (clipItem != null) {
      clipItem.setChecked(false);
    }
    adjustMode = false;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    ColorItem[][] items = customPalettes;
    // Each custom colour is stored in the customColors preferences under a key built from its
    // group and slot indices; apply writes to disk in the background.
    SharedPreferences sp = getSharedPreferences("customColors", MODE_PRIVATE);
    SharedPreferences.Editor edit = sp.edit();
    for (int i = 0; i < items.length; i++) {
      ColorItem[] row = items[i];
      for (int j = 0; j < row.length; j++) {
        edit.putInt(androidx.compose.animation.PairKeys.pairKey(i, j, "_", "_"), row[j].color1);
      }
    }
    edit.apply();

    if (autoSaver != null) autoSaver.cancel();
    // Closes the Realm opened for a loaded pattern; it stays null for a blank canvas.
    if (patternRealm != null) patternRealm.close();
  }

  /**
   * Enters pick-colour mode. Tool buttons stay disabled, and hideClickView2 covers the controls
   * below the board until the mode is left.
   */
  @Override
  public final void onFinished() {
    pickColorMode = true;
    tool.setEnabled(false);
    toolImage.setEnabled(false);
    hideClickView2.setVisibility(View.VISIBLE);
    createBoardView.setPickColorMode(true);
  }

  @Override
  public final void onStop() {
    super.onStop();
    if (finishOnStop) {
      finish();
      return;
    }
  }

  public final ColorItem[][] loadPalettes() {
    // Reads the arrays normal1 to normal14, 11 colours each, with opaque white for any entry
    // without a colour. The result is also stored in palettes, so the tool2 toggle refreshes that
    // field.
    ColorItem[][] colors = new ColorItem[14][];
    for (int i = 0; i < colors.length; i++) {
      int ids = getResources().getIdentifier("normal" + (i + 1), "array", getPackageName());
      ColorItem[] items = new ColorItem[11];
      // An unknown name gives id 0, and obtainTypedArray then throws, so all 14 arrays must exist.
      TypedArray ta = getResources().obtainTypedArray(ids);
      for (int j = 0; j < items.length; j++) {
        int color = ta.getColor(j, 0xffffffff);
        items[j] = new ColorItem(color, color, 1);
      }
      ta.recycle();
      colors[i] = items;
    }
    palettes = colors;
    return colors;
  }

  public final ColorItem[] loadQuickSelectItems() {
    ColorItem[] colors = new ColorItem[14];
    for (int i = 0; i < colors.length; i++) {
      int ids = getResources().getIdentifier("normal" + (i + 1), "array", getPackageName());
      int nameId = getResources().getIdentifier(StringHelper.concat(i, "normal"), "string", getPackageName());
      TypedArray ta = getResources().obtainTypedArray(ids);
      // Index 6, the middle of the 11 colours, stands for each palette in quick select, along with
      // a name string looked up per palette.
      int color = ta.getColor(6, 0xffffffff);
      colors[i] = new ColorItem(color, color, 1);
      colors[i].nameResId = nameId;
      ta.recycle();
    }
    return colors;
  }

  public final void saveArtwork() {
    createBoardView.setAdjustMode(false);
    Realm realm = Realm.getDefaultInstance();
    // A new artwork gets a fresh Pattern on every call until a save succeeds, with a random uid
    // and a name of pixel- followed by the first 18 characters of another random UUID.
    if (patternUid == null) {
      pattern = new Pattern();
      pattern.setUid(UUID.randomUUID().toString());
      pattern.setName("pixel-" + UUID.randomUUID().toString().substring(0, 18));
      pattern.setBookId(-1);
      pattern.setAccessFlag(1);
      pattern.setUnlock(true);
    }

    String paintPath = pattern.getPaintPath();
    String snapshotPath = pattern.getSnapshotPath();

    // A pattern without a paint path gets two random file names in the work directory, one for
    // board data and one for the snapshot; if the work directory cannot be had, nothing is saved.
    if (TextUtils.isEmpty(paintPath)) {
      File workDir;
      try {
        workDir = AppHelper.getWorkDir(this);
      } catch (IOException e) {
        e.printStackTrace();
        return;
      }
      paintPath = new File(workDir, UUID.randomUUID().toString()).getAbsolutePath();
      snapshotPath = new File(workDir, UUID.randomUUID().toString()).getAbsolutePath();
      pattern.setSnapshotPath(snapshotPath);
      pattern.setPaintPath(paintPath);
    }
    try {
      BoardData data = createBoardView.getData();
      SnapshotFileIo.writeToFile(data, new File(paintPath));
      FileOutputStream out = new FileOutputStream(snapshotPath);
      try {
        // PNG is lossless, so the quality of 100 has no effect; the stream is closed even if
        // compression throws.
        createBoardView.getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      // A failed write is only logged, and the Realm record is left untouched.
      e.printStackTrace();
      realm.close();
      return;
    }
    // The snapshot keeps its path, so Fresco's cached image for that URI is evicted to make the
    // new picture load.
    Fresco.getImagePipeline().evictFromCache(Uri.fromFile(new File(snapshotPath)));
    // Setters run inside the transaction because a Pattern loaded from Realm is managed and
    // changes only inside a write transaction; copyToRealmOrUpdate then inserts a new pattern or
    // updates the stored one.
    realm.beginTransaction();
    pattern.setUpdatedAt(System.currentTimeMillis());
    pattern.setPaintPath(paintPath);
    pattern.setSnapshotPath(snapshotPath);
    realm.copyToRealmOrUpdate(pattern);
    realm.commitTransaction();
    patternUid = pattern.getUid();
    realm.close();
  }

}
