/*
 * Records an AI button impression on the search fragment each time its list comes to rest while
 * the page radio button is checked. Impressions therefore follow settled scroll positions, not
 * every frame, and a null radio group records nothing.
 */
package com.ixtafen.color;

import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.inapp.incolor.R;

public final class SearchScrollListener2 extends RecyclerView.OnScrollListener {

    public final SearchFragment fragment;

    public SearchScrollListener2(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            RadioGroup radioGroup = fragment.radioGroup;
            if (radioGroup != null && radioGroup.getCheckedRadioButtonId() == R.id.page) {
                SearchFragment.trackAiButtonImpression(fragment);
            }
        }
    }
}
