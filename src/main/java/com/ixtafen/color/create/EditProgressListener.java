/*
 * Receives seek bar progress as an Integer and sets the processor's threshold from it. Progress
 * 0..max is mapped onto 0.18..0.62, and true is passed as the second argument, where the initial
 * call passes false.
 */
package com.ixtafen.color.create;

import app.brush.MathUtils2;
import util.functional.SingleArgAction;

public final class EditProgressListener implements SingleArgAction {
    public final EditActivity activity;

    public EditProgressListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        EditActivity activity1 = this.activity;
        activity1.imageProcessor.setThreshold(
                MathUtils2.remapFloat(((Integer) o).intValue(),
                        0.0F,
                        activity1.seekBar.getMax(),
                        0.18F,
                        0.62F),
                true);
    }
}
