/*
 * Holds the checkbox and checked text view of one list row, looked up once from the row's view so
 * an adapter can bind them directly.
 */
package com.ixtafen.color;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class CheckViewHolder extends RecyclerView.ViewHolder {
    public final CheckBox checkbox;
    public final CheckedTextView text;

    /**
     * Both lookups run once per holder; a view without either id leaves that field null.
     */
    public CheckViewHolder(View view) {
        super(view);
        this.checkbox = (CheckBox) view.findViewById(R.id.check);
        this.text = (CheckedTextView) view.findViewById(butterknife.R.id.text);
    }
}
