/*
 * Deferred page tap: run opens the tapped pattern through SeriesFragment.startPattern, and runs
 * only when runOrDismissPopup found no context menu showing.
 */
package com.ixtafen.color.series;

import com.ixtafen.color.data.Pattern;

class PatternPageTask implements Runnable {
    final SeriesClickHandler handler;
    final Pattern pattern;
    PatternPageTask(SeriesClickHandler handler, Pattern pattern) {
        this.handler = handler;
        this.pattern = pattern;
    }
    @Override
    public void run() {
        handler.fragment.startPattern(pattern);
    }
}
