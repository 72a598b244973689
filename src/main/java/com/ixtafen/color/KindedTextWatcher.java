/*
 * One TextWatcher serves three screens, chosen by kind, and casts target to the matching type.
 * Kind 0 keeps a CommentActivity's styled reply prefix at the start of its comment text. Kind 1
 * shows the SearchFragment's delete button only while the query is non-empty. Any other kind asks
 * a PaletteActivity to update its done state after each change.
 */
package com.ixtafen.color;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;

import com.inapp.incolor.R;

public final class KindedTextWatcher implements TextWatcher {
    /**
     * Picks the branch; target must be a CommentActivity for 0, a SearchFragment for 1 and a
     * PaletteActivity otherwise, or the casts throw ClassCastException.
     */
    public final int kind;
    public final Object target;

    public KindedTextWatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    private void onEditableChanged(android.text.Editable editable) {
    }

    private void onTextChangeStart(int start, int before, int count, CharSequence text) {
    }

    private void onTextChangeEnd(int start, int before, int count, CharSequence text) {
    }

    private void onTextChangeCount(int start, int before, int count, CharSequence text) {
    }

    private void onTextChangeStep(int start, int before, int count, CharSequence text) {
    }

    private void onTextChangeCommit(int start, int before, int count, CharSequence text) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch(this.kind) {
            case 0: {
                CommentActivity activity = (CommentActivity)this.target;
                String rest = "";
                if(!TextUtils.isEmpty(activity.replyPrefix)) {
                    String text = editable.toString();
                    // Text shorter than the prefix means part of the prefix was removed, so the
                    // reply target is dropped and the field emptied.
                    if(text.length() < activity.replyPrefix.length()) {
                        activity.replyPrefix = null;
                        activity.replyUid = null;
                        activity.replyCid = null;
                        activity.comment.setText("");
                    }
                    else if(!text.startsWith(activity.replyPrefix)) {
                        // The reply prefix was edited: split the typed characters from the prefix
                        String prefix = activity.replyPrefix;
                        StringBuilder inserted = new StringBuilder();
                        StringBuilder tail = new StringBuilder();
                        int textPos = 0;
                        // Walks prefix and text together. Characters matching the prefix are
                        // consumed, others go to inserted, and once the prefix is used up the
                        // remaining text goes to tail. Example: prefix "@Ann " and text "@xAnn "
                        // put "x" in inserted and leave tail empty, so the field becomes "@Ann x".
                        for(int prefixPos = 0; prefixPos < text.length(); prefixPos++) {
                            if(prefixPos >= prefix.length()) {
                                for(; textPos < text.length(); textPos++) {
                                    tail.append(text.charAt(textPos));
                                }

                                break;
                            }
                            if(textPos >= text.length()) {
                                break;
                            }
                            char current = text.charAt(textPos);
                            char expected = prefix.charAt(prefixPos);
                            while(true) {
                                if(current == expected) {
                                    break;
                                }

                                int nextPos = prefixPos + 1;
                                // A character equal to the following prefix character ends the
                                // inner loop without being added to inserted.
                                if((nextPos < prefix.length()) && (prefix.charAt(nextPos) == current)) {
                                    break;
                                }

                                inserted.append(current);
                                ++textPos;
                                if(textPos >= text.length()) {
                                    break;
                                }

                                current = text.charAt(textPos);
                            }

                            ++textPos;
                        }

                        // Tail comes before the inserted characters. The rebuilt text starts with
                        // replyPrefix, so a further afterTextChanged on it takes neither branch.
                        rest = tail.toString() + inserted;
                        String full = androidx.compose.runtime.changelist.StringHelpers.appendBoth(new StringBuilder(), activity.replyPrefix, rest);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        // Only the prefix gets the TextReply appearance; rest is appended
                        // unstyled.
                        builder.append(activity.replyPrefix, new TextAppearanceSpan(activity, R.style.TextReply), 17);
                        builder.append(rest);
                        activity.comment.setText(builder);
                        // Puts the caret at the end of the rebuilt text.
                        activity.comment.setSelection(full.length());
                    }
                }
                return;
            }
            case 1: {
                break;
            }
            default: {
                ((PaletteActivity)this.target).updateDoneState();
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // Only kind 1 reacts here; the other kinds act in afterTextChanged.
        switch(this.kind) {
            case 0: {
                break;
            }
            case 1: {
                ((SearchFragment)this.target).delete.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                break;
            }
            default: {
                return;
            }
        }
    }
}
