/*
 * Editor-action handler for the search field. Any IME action on non-empty text passes the text to
 * SearchFragment.performSearch, with true as the second argument.
 */
package com.ixtafen.color;

import android.view.KeyEvent;
import android.widget.TextView;

import java.util.HashMap;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchFragment fragment;

    public SearchEditorActionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        HashMap<String, Integer> hashMap = SearchFragment.dictionary;
        SearchFragment searchFragment = this.fragment;
        if (textView.getText().length() > 0) {
            searchFragment.performSearch(textView.getText().toString(), true);
        }
        // Returning true consumes the action even when the text is empty, so the field's default
        // action handling does not run.
        return true;
    }
}
