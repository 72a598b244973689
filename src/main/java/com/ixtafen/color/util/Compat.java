package com.ixtafen.color.util;

import android.text.SpannableStringBuilder;

/**
 * Appends text with a span attached and returns that same builder for chaining.
 */
public class Compat {
    public static SpannableStringBuilder append(SpannableStringBuilder builder, CharSequence text, Object what, int flags) {
        builder.append(text, what, flags);
        return builder;
    }
}
