/*
 * Contract for elements that resolve key paths into a list and accept value callbacks for a color
 * filter.
 */
package animation.keypath;

import android.graphics.ColorFilter;

import java.util.ArrayList;

import F0.c;

public interface KeyPathElement {
    void addValueCallback(ColorFilter colorFilter, c valueCallback);

    void resolveKeyPath(KeyPath keyPath, int i10, ArrayList arrayList, KeyPath keyPath2);
}
