/*
 * Hosts a free-drawing screen: a blank 1024×1024 canvas in a TintView bound to a PaintBoard, a
 * paged color grid, a horizontal quick-select strip and a floating menu of color kinds. onCreate
 * builds these in order: views are bound first, then the toolbar and its listeners, the pager
 * filled from the "normal" color arrays, the floating menu, the quick-select strip, and last the
 * bitmaps and brush. loadColorGrid and loadColorRow turn resource arrays named prefix1 to prefixN
 * into ColorItem values. onClick routes taps on the bound views to the brush sheet, the menu, the
 * pager and the premium screen.
 */
package com.ixtafen.color.my;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.BaseActivity;
import com.ixtafen.color.Premium2Activity;
import com.ixtafen.color.color.ColorCircleView;
import com.ixtafen.color.color.GalleryLayoutManager2;
import com.ixtafen.color.color.QuickSelectColorAdapter;
import com.ixtafen.color.color.TintView;
import com.ixtafen.paintboard.Brush;
import com.ixtafen.paintboard.PaintBoard;
import com.github.clans.fab.FloatingActionMenu;
import com.inapp.incolor.R;

import app.brush2.ColorGroupAdapter;
import app.brush2.ColorItem;
import app.colors.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.util.AppConfig;

import github.hellocsl.layoutmanager.gallery.GalleryLayoutManager;

import java.lang.reflect.Field;

public class FreeDrawActivity extends BaseActivity {
    public static final int DEFAULT_STATE = 0;
    /**
     * Fixed at true; onClick reads it as the dataLoaded flag that gates the tool and action-menu
     * taps.
     */
    public final boolean drawingEnabled = true;

    @BindView(R.id.paintBoard)
    PaintBoard paintBoard;
    @BindView(R.id.tintView)
    TintView tintView;
    @BindView(R.id.loadingIndicator)
    View loadingIndicator;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tool)
    ImageButton tool;
    @BindView(R.id.action_menu)
    FloatingActionMenu actionMenu;
    @BindView(R.id.color_normal)
    View colorNormal;
    @BindView(R.id.color_custom)
    View colorCustom;
    @BindView(R.id.color_radial)
    View colorRadial;
    @BindView(R.id.color_linear)
    View colorLinear;
    @BindView(R.id.hideClickView)
    View hideClickView;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.color_indicator_left)
    ColorCircleView colorIndicatorLeft;
    @BindView(R.id.color_indicator_right)
    ColorCircleView colorIndicatorRight;
    @BindView(R.id.quick_select)
    RecyclerView quickSelectContainer;

    public MenuItem doneItem;
    public MenuItem undoItem;
    public MenuItem redoItem;
    public ColorGroupAdapter viewPagerAdapter;
    public QuickSelectColorAdapter quickSelectAdapter;
    public ActivityRunnable quickSelectHelper;
    /**
     * Last grid built by loadColorGrid, indexed [column][row] with 10 rows in each column.
     */
    public ColorItem[][] colorGrid;
    public ColorItem[][] lightTheme;
    public View normalColorView;
    /**
     * The color-kind button last tapped in onClick; normalColorView starts out pointing at the
     * normal button.
     */
    public View selectedColorView;
    public ImageView toggleImage;
    public final Handler handler = new Handler();
    /**
     * Built on the first tool tap and reused after that.
     */
    public BottomSheetDialog brushSheet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_free_draw);
        AppConfig.drawingModeEnabled = true;
        ButterKnife.bind(this);

        setupToolbar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        // Same listener class as the one on hideClickView below; the two are told apart by mode 1
        // versus 0.
        toolbar.setNavigationOnClickListener(new FreeDrawMiscClickListener(this, 1));
        toolbar.setOnMenuItemClickListener(new FreeDrawCallbacks(this));

        // Fourteen columns from the arrays normal1 to normal14; columnCount 1 makes loadColorGrid
        // read plain color entries.
        viewPagerAdapter = new ColorGroupAdapter(null, loadColorGrid(14, 1, "normal"), new TouchHandler(this));
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.registerOnPageChangeCallback(new PagerPageChangeCallback(this));
        // Opens on page index 6 rather than the first page; false skips the animated scroll.
        viewPager.setCurrentItem(6, false);

        lightTheme = AppUtils.loadCustomColors(this);
        normalColorView = colorNormal;
        hideClickView.setOnClickListener(new FreeDrawMiscClickListener(this, 0));

        // Reads the menu's private toggle ImageView by reflection; if the field is missing or
        // can't be read, the exception is only printed and toggleImage stays null.
        try {
            Field fieldLabels = actionMenu.getClass().getDeclaredField("mImageToggle");
            fieldLabels.setAccessible(true);
            toggleImage = (ImageView) fieldLabels.get(actionMenu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        actionMenu.setClosedOnTouchOutside(true);
        actionMenu.setOnMenuToggleListener(new FreeDrawCallbacks(this));

        GalleryLayoutManager manager = new GalleryLayoutManager2();
        quickSelectAdapter = new QuickSelectColorAdapter(this, new FreeDrawCallbacks(this));
        // One swatch per column, taken from row 6 of each of the 14 arrays.
        quickSelectAdapter.setItems(loadColorRow(14, 1, "normal"));
        quickSelectContainer.setAdapter(quickSelectAdapter);
        manager.c(quickSelectContainer);
        manager.k = new FreeDrawCallbacks(this);
        quickSelectHelper = new ActivityRunnable(this, 0);
        quickSelectContainer.addOnScrollListener(new AuthCallback(this));
        viewPager.registerOnPageChangeCallback(new BaseFragment(this));

        int fillColor = ContextCompat.getColor(this, R.color.initColor);
        // Blank canvas; the mutable copy made below is filled with Color.rgb(128, 0, 0), and
        // tintView gets both bitmaps before the blank one is set as its image.
        Bitmap drawingLayer = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        tintView.setColor(fillColor);
        tintView.setStartColor(fillColor);
        tintView.bindPaintBoard(paintBoard, false);
        tintView.setOnOperateStateChangeListener(new FreeDrawCallbacks(this));
        Brush.initBrushes(this);
        Bitmap alphaLayer = drawingLayer.copy(Bitmap.Config.ARGB_8888, true);
        alphaLayer.eraseColor(Color.rgb(128, 0, 0));
        tintView.loadBitmaps(alphaLayer, drawingLayer, false, false);
        tintView.setImageBitmap(drawingLayer);

        paintBoard.setDrawingColor(fillColor);
        // initBrushes has already run above, so this only re-runs it if Brush.brushes is still
        // null; brush index 1 is then chosen.
        if (Brush.brushes == null) {
            Brush.initBrushes(this);
        }
        paintBoard.setBrush(Brush.brushes[1]);
        // An identity matrix, so the board starts with no pan or zoom.
        paintBoard.setMatrix(new Matrix());

        AnalyticsTracker.getInstance().videoAdId = "unlock_brush";
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.color2, menu);
        // The shared color2 menu's inspiration item is hidden here, and undo, redo and done are
        // kept in fields so other code can reach them.
        menu.findItem(R.id.inspiration).setVisible(false);
        undoItem = menu.findItem(R.id.undo);
        redoItem = menu.findItem(R.id.redo);
        doneItem = menu.findItem(R.id.done);
        return true;
    }

    /**
     * Builds a cols-by-10 grid from arrays named prefix plus 1 to cols; e.g. prefix "normal" with
     * cols 14 reads normal1 to normal14. For columnCount 1 or 5 each entry is a color, white if
     * absent, used as both ColorItem colors. Any other columnCount reads each entry as a
     * "start-end" string split at the dash into two parsed colors. The result is also stored in
     * colorGrid.
     */
    public final ColorItem[][] loadColorGrid(int cols, int columnCount, String prefix) {
        ColorItem[][] grid = new ColorItem[cols][];
        for (int column = 0; column < cols; column++) {
            // getIdentifier returns 0 when no array has this name, and the resource lookups below
            // then throw.
            int id = getResources().getIdentifier(prefix + (column + 1), "array", getPackageName());
            // Every column holds exactly 10 rows, whatever the array's length.
            ColorItem[] items = new ColorItem[10];

            if (columnCount == 1 || columnCount == 5) {
                TypedArray ta = getResources().obtainTypedArray(id);
                for (int row = 0; row < 10; row++) {
                    int color = ta.getColor(row, 0xFFFFFFFF);
                    items[row] = new ColorItem(color, color, columnCount);
                }
                ta.recycle();
            } else {
                String[] ss = getResources().getStringArray(id);
                for (int row = 0; row < 10; row++) {
                    // E.g. "#FF0000-#0000FF" gives a red start and a blue end; a string with no
                    // dash leaves si with one element, so si[1] throws.
                    String[] si = ss[row].split("-");
                    items[row] = new ColorItem(Color.parseColor(si[0]), Color.parseColor(si[1]), columnCount);
                }
            }
            grid[column] = items;
        }

        return colorGrid = grid;
    }

    /**
     * Works like loadColorGrid but keeps one swatch per column (row index 6) and also attaches a
     * name string id. The array name uses prefix plus column+1 but the string name uses prefix
     * plus column, so column 0 pairs array normal1 with string normal0; a missing string gives id
     * 0.
     */
    public final ColorItem[] loadColorRow(int cols, int columnCount, String prefix) {
        ColorItem[] row = new ColorItem[cols];

        for (int column = 0; column < cols; column++) {
            int id = getResources().getIdentifier(prefix + (column + 1), "array", getPackageName());
            int no = getResources().getIdentifier(prefix + column, "string", getPackageName());

            if (columnCount == 1 || columnCount == 5) {
                TypedArray ta = getResources().obtainTypedArray(id);
                int color = ta.getColor(6, 0xFFFFFFFF);
                row[column] = new ColorItem(color, color, columnCount);
                row[column].nameResId = no;
                ta.recycle();
            } else {
                String[] ss = getResources().getStringArray(id);
                String[] si = ss[6].split("-");
                row[column] = new ColorItem(Color.parseColor(si[0]), Color.parseColor(si[1]), columnCount, no);
            }
        }

        return row;
    }

    /**
     * Dispatches by view id. A tool tap opens the brush sheet unless the action menu is open,
     * building the sheet only once. The four color-kind buttons record the tapped view and close
     * the menu, and the indicators move the pager one page left or right.
     */
    @OnClick
    public void onClick(View view) {
        final int id = view.getId();
        final boolean dataLoaded = drawingEnabled;

        if (id == R.id.tool) {
            if (!dataLoaded || actionMenu.isOpened()) {
                return;
            }
            if (brushSheet == null) {
                brushSheet = new BottomSheetDialog(this);
                View contentView = getLayoutInflater().inflate(R.layout.brush_sheet, null);
                RecyclerView recyclerView = contentView.findViewById(R.id.recyclerView);
                Toolbar toolbar = contentView.findViewById(R.id.toolbar);
                toolbar.setTitle(R.string.brush);
                toolbar.inflateMenu(R.menu.brush_sheet);
                toolbar.setOnMenuItemClickListener(new PixelArtCallbacks(brushSheet));
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                // The list adapter is handed a one-slot View array.
                recyclerView.setAdapter(new DialogClickListener(this, new View[1]));

                brushSheet.setContentView(contentView);
                brushSheet.setOwnerActivity(this);
                brushSheet.setOnShowListener(new BottomSheetShowListener(brushSheet));
                brushSheet.show();
            }

            brushSheet.show();
        } else if (id == R.id.action_menu) {
            if (dataLoaded) {
                actionMenu.showMenu(true);
            }
        } else if (id == R.id.color_normal || id == R.id.color_custom
                || id == R.id.color_linear || id == R.id.color_radial) {
            selectedColorView = view;
            actionMenu.close(true);
        } else if (id == R.id.subscribe) {
            Premium2Activity.start(this);
        } else if (id == R.id.color_indicator_left) {
            // ViewPager2 clamps the target to the valid range, so stepping left on the first page
            // or right on the last leaves the page unchanged.
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        } else if (id == R.id.color_indicator_right) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

}
