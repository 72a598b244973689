/*
 * Binds the name, description, avatar, show checkbox and links views of a ProfileEditActivity from
 * its source view, each looked up by id and cast to the field's type. All five are required, so a
 * missing or wrongly typed view fails the bind. unbind detaches the activity and nulls the same
 * five fields.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.inapp.incolor.R;

import butterknife.internal.Utils;

public class ProfileEditActivity_ViewBinding implements Unbinder {
    public ProfileEditActivity target;

    @UiThread
    public ProfileEditActivity_ViewBinding(ProfileEditActivity target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
        target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar'"), R.id.avatar, "field 'avatar'", ImageView.class);
        // The field is named showSns, but its view id is show.
        target.showSns = Utils.castView(Utils.findRequiredView(source, R.id.show, "field 'showSns'"), R.id.show, "field 'showSns'", CheckBox.class);
        target.links = Utils.castView(Utils.findRequiredView(source, R.id.links, "field 'links'"), R.id.links, "field 'links'", RecyclerView.class);
    }

    @Override
    public final void unbind() {
        ProfileEditActivity target = this.target;
        if (target == null) {
            // A second unbind throws, because the first call already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.name = null;
        target.description = null;
        target.avatar = null;
        target.showSns = null;
        target.links = null;
    }
}
