// Stand-in for A string-builder helper of the renamed SDK build (it landed in this package): appends the text and logs the line.
package androidx.constraintlayout.widget;

import android.util.Log;

public final class a_2 {
    public static void v(StringBuilder builder, String text, String tag) {
        builder.append(text);
        Log.d(tag, builder.toString());
    }
}
