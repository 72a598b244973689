/*
 * Receives pattern taps: onPageClick for unlocked patterns, onVipPatternClick for locked ones.
 */
package app.coloring.ui;

import com.ixtafen.color.data.Pattern;

public interface PatternClickCallback {
    void onPageClick(Pattern pattern);

    void onVipPatternClick(Pattern pattern);
}
