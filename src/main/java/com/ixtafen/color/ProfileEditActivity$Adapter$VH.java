/*
 * Holds the views of one RecyclerView row, with its fields filled by the matching generated
 * binding. content is marked Nullable because that binding does not require the view to exist.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class ProfileEditActivity$Adapter$VH extends RecyclerView.ViewHolder {

    @BindView(com.bytedance.R.id.content)
    @Nullable
    TextView content;

    @BindView(com.inapp.incolor.R.id.im)
    ImageView im;

    @BindView(butterknife.R.id.title)
    TextView title;

    public ProfileEditActivity$Adapter$VH(View itemView) {
        super(itemView);
    }
}
