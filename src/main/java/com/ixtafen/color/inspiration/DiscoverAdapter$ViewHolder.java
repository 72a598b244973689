package com.ixtafen.color.inspiration;

import android.view.View;

/**
 * DiscoverAdapter's row holder: the same views as the hot feed's holder, bound by its binding.
 */
public class DiscoverAdapter$ViewHolder extends HotAdapter$ViewHolder {
    public DiscoverAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
