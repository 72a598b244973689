/*
 * Connects a fragment to its layout: the constructor looks up each view by id, stores it in the
 * fragment's fields, and attaches to fifteen views click forwarders built with the fragment and an
 * index. Unbind reverses this by nulling every field it set, detaching those listeners and
 * dropping the fragment, and it may run only once. The fragment's view fields are valid only
 * between the two calls.
 */
package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;

import app.brush2.ClickForwarder;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.inapp.incolor.R;
import com.ixtafen.color.widget.BrushPreviewView;
import com.ixtafen.color.widget.PalletView;
import com.ixtafen.color.widget.SDFTextureView;
import com.ixtafen.paintboard.PaintBoard;

import butterknife.internal.Utils;

/**
 * Must be built on the UI thread, as annotated, since the constructor attaches listeners to views.
 */
public class Color2Fragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private Color2Fragment target;
    /** The bound views that route clicks to target.onClick, in ClickForwarder index order. */
    private View[] clickViews;

    /**
     * Each findRequiredView call throws if the id is absent from source, so a layout missing any
     * of these views fails here, before any listener is attached.
     */
    @UiThread
    public Color2Fragment_ViewBinding(final Color2Fragment target, View source) {
        this.target = target;
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
        target.zoom = Utils.findRequiredView(source, R.id.zoom, "field 'zoom'");
        target.workbench = Utils.findRequiredView(source, R.id.workbench, "field 'workbench'");
        target.zoom2 = Utils.findRequiredView(source, R.id.zoom2, "field 'zoom2'");
        target.miniWorkbench = Utils.findRequiredView(source, R.id.miniWorkbench, "field 'miniWorkbench'");
        target.done = Utils.findRequiredView(source, R.id.done, "field 'done'");
        target.currentBrush = Utils.findRequiredViewAsType(source, R.id.currentBrush, "field 'currentBrush'", ImageView.class);
        // The AsType lookups also cast, so a view of a different class under the same id fails
        // here rather than at first use.
        target.currentColor = Utils.findRequiredViewAsType(source, R.id.currentColor, "field 'currentColor'", ColorCircleView.class);
        target.adHint = Utils.findRequiredView(source, R.id.adHint, "field 'adHint'");
        target.next = Utils.findRequiredView(source, R.id.next, "field 'next'");
        target.previous = Utils.findRequiredView(source, R.id.previous, "field 'previous'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        target.tuneSeekBar = Utils.findRequiredViewAsType(source, R.id.tuneSeekBar, "field 'tuneSeekBar'", SeekBar.class);
        target.opacitySeekBar = Utils.findRequiredViewAsType(source, R.id.opacitySeekBar, "field 'opacitySeekBar'", SeekBar.class);
        target.brushPreviewView = Utils.findRequiredViewAsType(source, R.id.brushPreviewView, "field 'brushPreviewView'", BrushPreviewView.class);
        target.brushPreviewViewContainer = Utils.findRequiredView(source, R.id.brushPreviewViewContainer, "field 'brushPreviewViewContainer'");
        target.sub = Utils.findRequiredView(source, R.id.sub, "field 'sub'");
        target.subTip = Utils.findRequiredView(source, R.id.subTip, "field 'subTip'");
        target.inspiration = Utils.findRequiredView(source, R.id.inspiration, "field 'inspiration'");
        target.bannerPlaceHolder = Utils.findRequiredView(source, R.id.bannerPlaceHolder, "field 'bannerPlaceHolder'");
        target.bg = Utils.findRequiredView(source, R.id.bg, "field 'bg'");
        target.colorGroupName = Utils.findRequiredViewAsType(source, R.id.colorGroupName, "field 'colorGroupName'", TextView.class);
        target.history = Utils.findRequiredView(source, R.id.history, "field 'history'");
        target.pick = Utils.findRequiredView(source, R.id.pick, "field 'pick'");
        target.circularProgressIndicator = Utils.findRequiredViewAsType(source, R.id.circularProgressIndicator, "field 'circularProgressIndicator'", CircularProgressIndicator.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.countDown, "field 'countDown'", TextView.class);
        target.bound = Utils.findRequiredView(source, R.id.bound, "field 'bound'");
        target.undo = Utils.findRequiredView(source, R.id.undo, "field 'undo'");
        target.redo = Utils.findRequiredView(source, R.id.redo, "field 'redo'");
        target.outlineOverlay = Utils.findRequiredViewAsType(source, R.id.outlineOverlay, "field 'outlineOverlay'", OutlineOverlay.class);
        target.pallet = Utils.findRequiredViewAsType(source, R.id.pallet, "field 'pallet'", PalletView.class);
        target.adjustContainer = Utils.findRequiredView(source, R.id.adjustContainer, "field 'adjustContainer'");
        target.toolsContainer = Utils.findRequiredViewAsType(source, R.id.toolsContainer, "field 'toolsContainer'", RecyclerView.class);
        target.opacityContainer = Utils.findRequiredView(source, R.id.opacityContainer, "field 'opacityContainer'");
        target.paintBoard = Utils.findRequiredViewAsType(source, R.id.paintBoard, "field 'paintBoard'", PaintBoard.class);
        target.tintView = Utils.findRequiredViewAsType(source, R.id.tintView, "field 'tintView'", TintView.class);
        target.sdfTextureView = Utils.findRequiredViewAsType(source, R.id.sdfTextureView, "field 'sdfTextureView'", SDFTextureView.class);
        target.saveHint = Utils.findRequiredView(source, R.id.saveHint, "field 'saveHint'");
        target.savingLabel = Utils.findRequiredView(source, R.id.savingLabel, "field 'savingLabel'");
        // Views that may be missing from a layout variant.
        target.container = source.findViewById(R.id.container);
        // findViewById returns null when the view is absent, so these fields may stay null for the
        // whole binding and fragment code must check them before use.
        target.bottomBench = source.findViewById(R.id.bottomBench);
        // The optional lookup likewise yields null when no view has this id, but still checks the
        // type when one does.
        target.icon = Utils.findOptionalViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.iconContainer = source.findViewById(R.id.iconContainer);
        target.toolbar = (Toolbar) Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The fields whose clicks target.onClick handles, then the two click views that have no
        // field on the target.
        clickViews = new View[]{target.undo, target.redo, target.inspiration, target.done, target.bound, target.history, target.pick, target.zoom, target.zoom2, target.previous, target.next, target.adHint, target.sub,
                Utils.findRequiredView(source, R.id.tool, "method 'onClick'"), Utils.findRequiredView(source, R.id.save, "method 'onClick'")};
        // Every array entry comes from a required lookup, so none is null here. The loop index
        // becomes the forwarder's index: undo gets 0, sub 12, tool 13 and save 14, so inserting or
        // reordering an entry shifts the index of every later view.
        for (int i = 0; i < clickViews.length; i++) {
            clickViews[i].setOnClickListener(new ClickForwarder(target, i));
        }
    }

    @Override
    public void unbind() {
        Color2Fragment color2Fragment = this.target;
        // A second call finds target already null and throws rather than clearing twice.
        if (color2Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // After this the fragment's view fields, including the optional ones, are all null, so
        // fragment code running after unbind must not touch them.
        this.target = null;
        color2Fragment.loadingIndicator = null;
        color2Fragment.zoom = null;
        color2Fragment.workbench = null;
        color2Fragment.zoom2 = null;
        color2Fragment.miniWorkbench = null;
        color2Fragment.done = null;
        color2Fragment.currentBrush = null;
        color2Fragment.currentColor = null;
        color2Fragment.adHint = null;
        color2Fragment.next = null;
        color2Fragment.previous = null;
        color2Fragment.viewPager = null;
        color2Fragment.tuneSeekBar = null;
        color2Fragment.opacitySeekBar = null;
        color2Fragment.brushPreviewView = null;
        color2Fragment.brushPreviewViewContainer = null;
        color2Fragment.sub = null;
        color2Fragment.subTip = null;
        color2Fragment.inspiration = null;
        color2Fragment.bannerPlaceHolder = null;
        color2Fragment.bg = null;
        color2Fragment.colorGroupName = null;
        color2Fragment.history = null;
        color2Fragment.pick = null;
        color2Fragment.circularProgressIndicator = null;
        color2Fragment.countDown = null;
        color2Fragment.bound = null;
        color2Fragment.undo = null;
        color2Fragment.redo = null;
        color2Fragment.outlineOverlay = null;
        color2Fragment.pallet = null;
        color2Fragment.adjustContainer = null;
        color2Fragment.toolsContainer = null;
        color2Fragment.opacityContainer = null;
        color2Fragment.paintBoard = null;
        color2Fragment.tintView = null;
        color2Fragment.sdfTextureView = null;
        color2Fragment.saveHint = null;
        color2Fragment.savingLabel = null;
        color2Fragment.container = null;
        color2Fragment.bottomBench = null;
        color2Fragment.icon = null;
        color2Fragment.iconContainer = null;
        color2Fragment.toolbar = null;
        // Detaching each listener removes the forwarders built with the fragment, so the views no
        // longer lead back to it.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // On a repeated call the target check above throws first, so this loop never sees the
        // nulled array.
        clickViews = null;
    }
}
