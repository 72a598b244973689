package com.applovin.impl;

import android.view.View;

import app.brush2.BrushAdapter;
import app.brush2.BrushItem;
import app.brush2.ToolDetailAdapter;

import com.ixtafen.color.color.Color2Fragment;

/**
 * The app's own click handler of the brush sheet (kind 1: the "use" button premium users get):
 * takes the tool chosen in the detail list as the picked one, selects it in the brush list and
 * closes the sheet, whose dismiss listener then applies it.
 */
public final class V0_2 implements View.OnClickListener {
    public final Object owner;
    public final Object state;
    public final Object first;
    public final Object second;
    public final int kind;

    public V0_2(Object owner, Object state, Object first, Object second, int kind) {
        this.owner = owner;
        this.state = state;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        Color2Fragment fragment = (Color2Fragment) owner;
        BrushItem item = ((ToolDetailAdapter) first).selected;
        if (item == null) {
            return;
        }
        ((int[]) state)[0] = item.toolId;
        ((BrushAdapter) second).selectToolId(item.toolId);
        if (fragment.toolDialog != null) {
            fragment.toolDialog.dismiss();
        }
    }
}
