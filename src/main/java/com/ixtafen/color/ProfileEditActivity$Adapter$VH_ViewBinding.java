/*
 * Fills a row holder's title, content and im fields from the row view, and nulls them again on
 * unbind. Here title and im are required, but content is optional.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ProfileEditActivity$Adapter$VH_ViewBinding implements Unbinder {
    public ProfileEditActivity$Adapter$VH target;

    @UiThread
    public ProfileEditActivity$Adapter$VH_ViewBinding(ProfileEditActivity$Adapter$VH target, View source) {
        this.target = target;
        // R here is the imported butterknife.R, so the title id comes from that class, while the
        // other two ids name their R classes in full.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // A plain findViewById is used, so a row without this view leaves content null instead of
        // failing; when the view is found, castView still checks its type.
        target.content = Utils.castView(source.findViewById(com.bytedance.R.id.content), com.bytedance.R.id.content, "field 'content'", TextView.class);
        target.im = Utils.castView(Utils.findRequiredView(source, com.inapp.incolor.R.id.im, "field 'im'"), com.inapp.incolor.R.id.im, "field 'im'", ImageView.class);
    }

    @Override
    public final void unbind() {
        ProfileEditActivity$Adapter$VH target = this.target;
        if (target == null) {
            // A repeated unbind throws, because target was cleared on the first call.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.title = null;
        target.content = null;
        target.im = null;
    }
}
