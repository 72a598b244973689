/*
 * Binds nine ContextMenu buttons found in a source view to the menu's onClick, and undoes that in
 * unbind. The constructor looks up each button as a required view and gives it a debouncing
 * listener that forwards the clicked view. The fields keep the views so unbind can clear their
 * listeners. unbind may run only once, since a second call finds target null.
 */
package com.ixtafen.color.widget;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtafen.color.R;

public class ContextMenu_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and it serves as the marker for whether bindings are
   * live.
   */
  private ContextMenu target;

  private View shareButton;

  private View newButton;

  private View copyButton;

  private View deleteButton;

  private View saveButton;

  private View wallpaperButton;

  private View printButton;

  private View printVipButton;

  private View feedbackButton;

  @UiThread
  public ContextMenu_ViewBinding(final ContextMenu target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.shareButton, "method 'onClick'");
    shareButton = view;
    // The debouncing listener ignores further clicks until the pending one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so ContextMenu.onClick can switch on its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.newButton, "method 'onClick'");
    newButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.copyButton, "method 'onClick'");
    copyButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteButton, "method 'onClick'");
    deleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.saveButton, "method 'onClick'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field is named wallpaperButton, but the lookup goes by the setWallpaperButton id.
    view = Utils.findRequiredView(source, R.id.setWallpaperButton, "method 'onClick'");
    wallpaperButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.printButton, "method 'onClick'");
    printButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.printVipButton, "method 'onClick'");
    printVipButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedbackButton, "method 'onClick'");
    feedbackButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener stops the buttons from calling into the menu after unbinding.
    shareButton.setOnClickListener(null);
    shareButton = null;
    newButton.setOnClickListener(null);
    newButton = null;
    copyButton.setOnClickListener(null);
    copyButton = null;
    deleteButton.setOnClickListener(null);
    deleteButton = null;
    saveButton.setOnClickListener(null);
    saveButton = null;
    wallpaperButton.setOnClickListener(null);
    wallpaperButton = null;
    printButton.setOnClickListener(null);
    printButton = null;
    printVipButton.setOnClickListener(null);
    printVipButton = null;
    feedbackButton.setOnClickListener(null);
    feedbackButton = null;
  }
}
