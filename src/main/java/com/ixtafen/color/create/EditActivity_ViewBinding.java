/*
 * Binds EditActivity's view fields to views found under a root view and clears them again. The
 * constructor looks up each required id, casts it when the field type is narrower than View, and
 * attaches a checked-change listener to the flash toggle. It keeps that toggle view separately so
 * unbind can detach the listener after the fields are nulled. unbind works once; a second call
 * throws.
 */
package com.ixtafen.color.create;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.ixtafen.widget.InterceptRelativeLayout;
import com.ixtafen.widget.MirrorAnimatedSvgView;
import com.ixtafen.widget.ProcessView;
import com.ixtafen.widget.UCropView;
import com.google.android.cameraview.CameraView;
import com.inapp.incolor.R;
import com.yalantis.ucrop.view.widget.HorizontalProgressWheelView;

import ui.FlashCheckedListener;

public class EditActivity_ViewBinding implements Unbinder {
    public EditActivity target;

    /**
     * Kept apart from target.flashToggle because unbind nulls that field before it removes the
     * listener.
     */
    public View flashToggleView;

    /**
     * findRequiredView fails with the given description when an id is missing, and castView checks
     * the found view against the field type.
     */
    @UiThread
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        this.target = target;

        target.viewAnimator = Utils.findRequiredViewAsType(source, R.id.viewAnimator, "field 'viewAnimator'", ViewAnimator.class);
        target.progressBar = Utils.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
        target.cameraView = Utils.castView(Utils.findRequiredView(source, R.id.surface, "field 'cameraView'"), R.id.surface, "field 'cameraView'", CameraView.class);
        target.processView = Utils.castView(Utils.findRequiredView(source, R.id.im, "field 'processView'"), R.id.im, "field 'processView'", ProcessView.class);
        target.process = Utils.castView(Utils.findRequiredView(source, R.id.process, "field 'process'"), R.id.process, "field 'process'", TextView.class);
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.uCropView = Utils.castView(Utils.findRequiredView(source, R.id.ucrop, "field 'uCropView'"), R.id.ucrop, "field 'uCropView'", UCropView.class);
        target.wheelView = Utils.castView(Utils.findRequiredView(source, R.id.wheel, "field 'wheelView'"), R.id.wheel, "field 'wheelView'", HorizontalProgressWheelView.class);
        target.animatedSvgView = Utils.castView(Utils.findRequiredView(source, R.id.animatedSvgView, "field 'animatedSvgView'"), R.id.animatedSvgView, "field 'animatedSvgView'", MirrorAnimatedSvgView.class);
        View view;
        // The flash toggle's description names both the field and the method, since this one
        // lookup serves both.
        view = Utils.findRequiredView(source, R.id.flash_toggle, "field 'flashToggle' and method 'onFlashCheckedChanged'");
        target.flashToggle = Utils.castView(view, R.id.flash_toggle, "field 'flashToggle'", CheckBox.class);
        flashToggleView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new FlashCheckedListener(target));
        target.interceptRelativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.interceptRelativeLayout, "field 'interceptRelativeLayout'"), R.id.interceptRelativeLayout, "field 'interceptRelativeLayout'", InterceptRelativeLayout.class);
        target.toolbar = Utils.castView(Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.seekBar = Utils.castView(Utils.findRequiredView(source, R.id.seek_bar, "field 'seekBar'"), R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.auto = Utils.findRequiredView(source, R.id.auto, "field 'auto'");
        target.manual = Utils.findRequiredView(source, R.id.manual, "field 'manual'");
        target.manualDone = Utils.findRequiredView(source, R.id.manual_done, "field 'manualDone'");
        target.viewSwitcher = Utils.castView(Utils.findRequiredView(source, R.id.viewSwitcher, "field 'viewSwitcher'"), R.id.viewSwitcher, "field 'viewSwitcher'", ViewSwitcher.class);
        target.gray = Utils.findRequiredView(source, R.id.gray, "field 'gray'");
        target.takePhoto = Utils.findRequiredView(source, R.id.take_photo, "field 'takePhoto'");
    }

    @Override
    public final void unbind() {
        EditActivity target = this.target;
        // A null target marks bindings as cleared, so a repeated unbind throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a later call fails at the check above.
        this.target = null;

        target.viewAnimator = null;
        target.progressBar = null;
        target.cameraView = null;
        target.processView = null;
        target.process = null;
        target.mask = null;
        target.uCropView = null;
        target.wheelView = null;
        target.animatedSvgView = null;
        target.flashToggle = null;
        target.interceptRelativeLayout = null;
        target.toolbar = null;
        target.seekBar = null;
        target.auto = null;
        target.manual = null;
        target.manualDone = null;
        target.viewSwitcher = null;
        target.gray = null;
        target.takePhoto = null;

        ((CompoundButton) flashToggleView).setOnCheckedChangeListener(null);
        flashToggleView = null;
    }
}
