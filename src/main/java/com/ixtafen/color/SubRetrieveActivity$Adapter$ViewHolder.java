/*
 * Holds one row's text label, emoji label and checkbox, which the matching view binding fills in
 * from the row's view and clears again on unbind.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

class SubRetrieveActivity$Adapter$ViewHolder extends RecyclerView.ViewHolder {

    @BindView(butterknife.R.id.text)
    TextView textView;
    @BindView(com.inapp.incolor.R.id.emoji)
    TextView emoji;
    @BindView(com.bytedance.R.id.checkbox)
    CheckBox checkbox;

    public SubRetrieveActivity$Adapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
