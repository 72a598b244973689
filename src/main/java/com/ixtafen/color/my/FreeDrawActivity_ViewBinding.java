/*
 * Sets the free-draw screen's fifteen view fields from the inflated layout and gives seven of them
 * a ShareTarget click listener built from the activity and an index from 0 to 6. Each clickable
 * view is also kept in a field here, so unbind can detach its listener after the activity's fields
 * are nulled. unbind may run only once per binding, and a second call throws.
 */
package com.ixtafen.color.my;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ixtafen.color.color.ColorCircleView;
import com.ixtafen.color.color.TintView;
import com.ixtafen.paintboard.PaintBoard;
import com.github.clans.fab.FloatingActionMenu;
import com.inapp.incolor.R;

public class FreeDrawActivity_ViewBinding implements Unbinder {
    public FreeDrawActivity target;
    /**
     * Copies of the seven clickable views; unbind reaches the listeners through these once the
     * activity's own fields are gone.
     */
    public View toolView;
    public View colorNormalView;
    public View colorCustomView;
    public View colorRadialView;
    public View colorLinearView;
    public View colorIndicatorLeftView;
    public View colorIndicatorRightView;

    @UiThread
    public FreeDrawActivity_ViewBinding(FreeDrawActivity target, View source) {
        this.target = target;

        // Butter Knife's required-view lookups throw if an id is missing from the layout; the
        // quoted description appears only in that error.
        target.paintBoard = Utils.findRequiredViewAsType(source, R.id.paintBoard, "field 'paintBoard'", PaintBoard.class);
        target.tintView = Utils.castView(Utils.findRequiredView(source, R.id.tintView, "field 'tintView'"), R.id.tintView, "field 'tintView'", TintView.class);
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loadingIndicator, "field 'loadingIndicator'");
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View child = Utils.findRequiredView(source, R.id.tool, "field 'tool' and method 'onClick'");
        target.tool = Utils.castView(child, R.id.tool, "field 'tool'", ImageButton.class);
        toolView = child;
        // Index 0 is the tool button; the four color-kind buttons take 1 to 4 and the indicators
        // take 5 and 6.
        child.setOnClickListener(new ShareTarget(target, 0));
        target.actionMenu = Utils.castView(Utils.findRequiredView(source, R.id.action_menu, "field 'actionMenu'"), R.id.action_menu, "field 'actionMenu'", FloatingActionMenu.class);
        View child2 = Utils.findRequiredView(source, R.id.color_normal, "field 'colorNormal' and method 'onClick'");
        target.colorNormal = child2;
        colorNormalView = child2;
        child2.setOnClickListener(new ShareTarget(target, 1));
        View child3 = Utils.findRequiredView(source, R.id.color_custom, "field 'colorCustom' and method 'onClick'");
        target.colorCustom = child3;
        colorCustomView = child3;
        child3.setOnClickListener(new ShareTarget(target, 2));
        View child4 = Utils.findRequiredView(source, R.id.color_radial, "field 'colorRadial' and method 'onClick'");
        target.colorRadial = child4;
        colorRadialView = child4;
        child4.setOnClickListener(new ShareTarget(target, 3));
        View child5 = Utils.findRequiredView(source, R.id.color_linear, "field 'colorLinear' and method 'onClick'");
        target.colorLinear = child5;
        colorLinearView = child5;
        child5.setOnClickListener(new ShareTarget(target, 4));
        // hideClickView gets no listener here; the activity sets its own in onCreate.
        target.hideClickView = Utils.findRequiredView(source, R.id.hideClickView, "field 'hideClickView'");
        target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'", ViewPager2.class);
        View child6 = Utils.findRequiredView(source, R.id.color_indicator_left, "field 'colorIndicatorLeft' and method 'onClick'");
        target.colorIndicatorLeft = Utils.castView(child6, R.id.color_indicator_left, "field 'colorIndicatorLeft'", ColorCircleView.class);
        colorIndicatorLeftView = child6;
        child6.setOnClickListener(new ShareTarget(target, 5));
        View child7 = Utils.findRequiredView(source, R.id.color_indicator_right, "field 'colorIndicatorRight' and method 'onClick'");
        target.colorIndicatorRight = Utils.castView(child7, R.id.color_indicator_right, "field 'colorIndicatorRight'", ColorCircleView.class);
        colorIndicatorRightView = child7;
        child7.setOnClickListener(new ShareTarget(target, 6));
        target.quickSelectContainer = Utils.castView(Utils.findRequiredView(source, R.id.quick_select, "field 'quickSelectContainer'"), R.id.quick_select, "field 'quickSelectContainer'", RecyclerView.class);
    }

    /**
     * Clearing target first makes a repeated call throw instead of clearing everything twice.
     */
    @Override
    public final void unbind() {
        FreeDrawActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.paintBoard = null;
        target.tintView = null;
        target.loadingIndicator = null;
        target.toolbar = null;
        target.tool = null;
        target.actionMenu = null;
        target.colorNormal = null;
        target.colorCustom = null;
        target.colorRadial = null;
        target.colorLinear = null;
        target.hideClickView = null;
        target.viewPager = null;
        target.colorIndicatorLeft = null;
        target.colorIndicatorRight = null;
        target.quickSelectContainer = null;

        // Listeners are removed through the local copies because the activity fields were nulled
        // above.
        toolView.setOnClickListener(null);
        toolView = null;
        colorNormalView.setOnClickListener(null);
        colorNormalView = null;
        colorCustomView.setOnClickListener(null);
        colorCustomView = null;
        colorRadialView.setOnClickListener(null);
        colorRadialView = null;
        colorLinearView.setOnClickListener(null);
        colorLinearView = null;
        colorIndicatorLeftView.setOnClickListener(null);
        colorIndicatorLeftView = null;
        colorIndicatorRightView.setOnClickListener(null);
        colorIndicatorRightView = null;
    }
}
