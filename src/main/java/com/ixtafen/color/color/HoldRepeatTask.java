/*
 * Supplies the reminder condition to SaveHintReminder: it reminds while the tint view has unsaved
 * changes or a snapshot is still pending.
 */
package com.ixtafen.color.color;

import android.view.View;

public final class HoldRepeatTask extends com.ixtafen.color.SaveHintReminder {
  public HoldRepeatTask(Color2Fragment fragment, android.os.Handler handler, View progress) {
    super(handler, progress);
    this.fragment = fragment;
  }

  public final Color2Fragment fragment;

  @Override
  public final boolean shouldRemind() {
    return fragment.tintView.hasUnsavedChanges() || fragment.snapshotPending;
  }
}
