/*
 * Binds a folder row's thumbnail and name views to its holder. Unbind drops both references so the
 * holder no longer points at the row.
 */
package com.ixtafen.color.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.inapp.incolor.R;

public class PhotoFolderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PhotoFolderAdapter$ViewHolder target;

  @UiThread
  public PhotoFolderAdapter$ViewHolder_ViewBinding(PhotoFolderAdapter$ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so either id missing from the layout throws.
    target.thumb = Utils.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFolderAdapter$ViewHolder target = this.target;
    // Unbind works only once: after target is cleared, a repeat call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.name = null;
  }
}
