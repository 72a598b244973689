package com.ixtafen.color.color;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ixtafen.color.widget.BrushPreviewView;
import com.ixtafen.color.widget.SDFTextureView;
import com.ixtafen.paintboard.PaintBoard;

import butterknife.internal.Utils;
import butterknife.internal.Utils;

/**
 * Binds the fragment's fields to views in its layout and routes every click handler to
 * target.onClick; unbind reverses both.
 */
public class Color2Fragment_ViewBinding implements Unbinder {
    private Color2Fragment target;
    private View toolView;
    private View colorNormalView;
    private View colorCustomView;
    private View colorRadialView;
    private View colorLinearView;
    private View colorTextureView;
    private View colorIndicatorLeftView;
    private View colorIndicatorRightView;
    private View clickOnlyView;
    /**
     * Each view with a click listener is kept here so unbind can detach its listener, including
     * the two views that have no field on the target.
     */
    private View secondClickOnlyView;

    @UiThread
    public Color2Fragment_ViewBinding(final Color2Fragment target, View source) {
        this.target = target;
        target.paintBoard = (PaintBoard) Utils.findRequiredViewAsType(source, 2131428638, "field 'paintBoard'", PaintBoard.class);
        target.tintView = (TintView) Utils.findRequiredViewAsType(source, 2131429035, "field 'tintView'", TintView.class);
        target.loadingIndicator = Utils.findRequiredView(source, 2131428271, "field 'loadingIndicator'");
        target.savingLabel = Utils.findRequiredView(source, 2131428809, "field 'savingLabel'");
        target.saveHint = Utils.findRequiredView(source, 2131428803, "field 'saveHint'");
        target.toolbar = (Toolbar) Utils.findRequiredViewAsType(source, 2131429049, "field 'toolbar'", Toolbar.class);
        // The view is looked up once, cast for the field, and the uncast reference is kept for
        // listener removal.
        View view = Utils.findRequiredView(source, 2131429047, "field 'tool' and method 'onClick'");
        target.tool = (ImageButton) Utils.castView(view, 2131429047, "field 'tool'", ImageButton.class);
        this.toolView = view;
        // The listener captures target, so the fragment stays reachable from the view until unbind
        // clears the listener.
        view.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View normal = Utils.findRequiredView(source, 2131427709, "field 'colorNormal' and method 'onClick'");
        target.colorNormal = normal;
        this.colorNormalView = normal;
        normal.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View custom = Utils.findRequiredView(source, 2131427702, "field 'colorCustom' and method 'onClick'");
        target.colorCustom = custom;
        this.colorCustomView = custom;
        custom.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View radial = Utils.findRequiredView(source, 2131427711, "field 'colorRadial' and method 'onClick'");
        target.colorRadial = radial;
        this.colorRadialView = radial;
        radial.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View linear = Utils.findRequiredView(source, 2131427708, "field 'colorLinear' and method 'onClick'");
        target.colorLinear = linear;
        this.colorLinearView = linear;
        linear.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View texture = Utils.findRequiredView(source, 2131427713, "field 'colorTexture' and method 'onClick'");
        target.colorTexture = texture;
        this.colorTextureView = texture;
        texture.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        // Plain fields without click handlers; only the target holds them.
        target.colorSheet = Utils.findRequiredView(source, 2131427712, "field 'colorSheet'");
        target.hideClickView = Utils.findRequiredView(source, 2131428102, "field 'hideClickView'");
        target.hideClickView2 = Utils.findRequiredView(source, 2131428103, "field 'hideClickView2'");
        target.helpGesture = (ImageView) Utils.findRequiredViewAsType(source, 2131428099, "field 'helpGesture'", ImageView.class);
        target.helpTextView = (TextView) Utils.findRequiredViewAsType(source, 2131428100, "field 'helpTextView'", TextView.class);
        target.helpContainer = (RelativeLayout) Utils.findRequiredViewAsType(source, 2131428097, "field 'helpContainer'", RelativeLayout.class);
        target.viewPager = (ViewPager) Utils.findRequiredViewAsType(source, 2131429118, "field 'viewPager'", ViewPager.class);
        View left = Utils.findRequiredView(source, 2131427706, "field 'colorIndicatorLeft' and method 'onClick'");
        target.colorIndicatorLeft = (ColorCircleView) Utils.castView(left, 2131427706, "field 'colorIndicatorLeft'", ColorCircleView.class);
        this.colorIndicatorLeftView = left;
        left.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View right = Utils.findRequiredView(source, 2131427707, "field 'colorIndicatorRight' and method 'onClick'");
        target.colorIndicatorRight = (ColorCircleView) Utils.castView(right, 2131427707, "field 'colorIndicatorRight'", ColorCircleView.class);
        this.colorIndicatorRightView = right;
        right.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        target.adjustContainer = Utils.findRequiredView(source, 2131427448, "field 'adjustContainer'");
        target.quickSelectContainer = (RecyclerView) Utils.findRequiredViewAsType(source, 2131428720, "field 'quickSelectContainer'", RecyclerView.class);
        target.bg = Utils.findRequiredView(source, 2131427569, "field 'bg'");
        target.drawer = (DrawerLayout) Utils.findRequiredViewAsType(source, 2131427842, "field 'drawer'", DrawerLayout.class);
        target.tools = Utils.findRequiredView(source, 2131429052, "field 'tools'");
        target.outlineOverlay = (OutlineOverlay) Utils.findRequiredViewAsType(source, 2131428628, "field 'outlineOverlay'", OutlineOverlay.class);
        target.sdfTextureView = (SDFTextureView) Utils.findRequiredViewAsType(source, 2131428822, "field 'sdfTextureView'", SDFTextureView.class);
        target.bannerPlaceHolder = Utils.findRequiredView(source, 2131427557, "field 'bannerPlaceHolder'");
        target.brushPreviewView = (BrushPreviewView) Utils.findRequiredViewAsType(source, 2131427619, "field 'brushPreviewView'", BrushPreviewView.class);
        target.brushPreviewViewContainer = Utils.findRequiredView(source, 2131427620, "field 'brushPreviewViewContainer'");
        // These two views have a click handler but no field on the target, so only this binding
        // references them.
        View firstClickView = Utils.findRequiredView(source, 2131429048, "method 'onClick'");
        this.clickOnlyView = firstClickView;
        firstClickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
        View secondClickView = Utils.findRequiredView(source, 2131428801, "method 'onClick'");
        this.secondClickOnlyView = secondClickView;
        secondClickView.setOnClickListener(new b_2() {
            @Override
            public void b(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        Color2Fragment color2Fragment = this.target;
        if (color2Fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw instead of detaching listeners twice.
        this.target = null;
        color2Fragment.paintBoard = null;
        color2Fragment.tintView = null;
        color2Fragment.loadingIndicator = null;
        color2Fragment.savingLabel = null;
        color2Fragment.saveHint = null;
        color2Fragment.toolbar = null;
        color2Fragment.tool = null;
        color2Fragment.colorNormal = null;
        color2Fragment.colorCustom = null;
        color2Fragment.colorRadial = null;
        color2Fragment.colorLinear = null;
        color2Fragment.colorTexture = null;
        color2Fragment.colorSheet = null;
        color2Fragment.hideClickView = null;
        color2Fragment.hideClickView2 = null;
        color2Fragment.helpGesture = null;
        color2Fragment.helpTextView = null;
        color2Fragment.helpContainer = null;
        color2Fragment.viewPager = null;
        color2Fragment.colorIndicatorLeft = null;
        color2Fragment.colorIndicatorRight = null;
        color2Fragment.adjustContainer = null;
        color2Fragment.quickSelectContainer = null;
        color2Fragment.bg = null;
        color2Fragment.drawer = null;
        color2Fragment.tools = null;
        color2Fragment.outlineOverlay = null;
        color2Fragment.sdfTextureView = null;
        color2Fragment.bannerPlaceHolder = null;
        color2Fragment.brushPreviewView = null;
        color2Fragment.brushPreviewViewContainer = null;
        // Listeners are detached through the binding's own references, because the target's fields
        // were just nulled.
        this.toolView.setOnClickListener(null);
        this.toolView = null;
        this.colorNormalView.setOnClickListener(null);
        this.colorNormalView = null;
        this.colorCustomView.setOnClickListener(null);
        this.colorCustomView = null;
        this.colorRadialView.setOnClickListener(null);
        this.colorRadialView = null;
        this.colorLinearView.setOnClickListener(null);
        this.colorLinearView = null;
        this.colorTextureView.setOnClickListener(null);
        this.colorTextureView = null;
        this.colorIndicatorLeftView.setOnClickListener(null);
        this.colorIndicatorLeftView = null;
        this.colorIndicatorRightView.setOnClickListener(null);
        this.colorIndicatorRightView = null;
        this.clickOnlyView.setOnClickListener(null);
        this.clickOnlyView = null;
        this.secondClickOnlyView.setOnClickListener(null);
        this.secondClickOnlyView = null;
    }
}
