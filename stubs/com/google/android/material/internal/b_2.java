// Stand-in for Material's CollapsingTextHelper under its renamed name: t sets the
// typeface (true when it changed), l recalculates.
package com.google.android.material.internal;

import android.graphics.Typeface;

public class b_2 {
    public Typeface typeface;

    public boolean t(Typeface typeface) {
        if (this.typeface == typeface) return false;
        this.typeface = typeface;
        return true;
    }

    public void l(boolean force) {
    }

    public Typeface expandedTypeface;

    // z sets the other (expanded) typeface, true when it changed.
    public boolean z(Typeface typeface) {
        if (expandedTypeface == typeface) return false;
        expandedTypeface = typeface;
        return true;
    }
}
