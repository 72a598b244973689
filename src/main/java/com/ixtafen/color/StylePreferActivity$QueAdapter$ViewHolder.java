/*
 * Row holder whose TextView and CheckBox fields carry view-binding annotations and are left unset
 * by the constructor; the companion _ViewBinding class assigns them.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class StylePreferActivity$QueAdapter$ViewHolder extends RecyclerView.ViewHolder {
    @BindView(butterknife.R.id.text)
    TextView textView;
    @BindView(com.bytedance.R.id.checkbox)
    CheckBox checkbox;

    public StylePreferActivity$QueAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
