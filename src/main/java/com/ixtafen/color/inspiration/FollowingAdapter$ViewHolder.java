package com.ixtafen.color.inspiration;

import android.view.View;

/**
 * FollowingAdapter's row holder: the same views as the hot feed's holder, bound by its binding.
 */
public class FollowingAdapter$ViewHolder extends HotAdapter$ViewHolder {
    public FollowingAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
