/*
 * Background job that turns the current drawing into a stored Pattern. It thresholds a copy of the
 * draw view's bitmap with RenderScript and flood-fills the result onto a white bitmap. It then
 * saves both bitmaps in a Realm transaction and returns a detached copy of the saved Pattern.
 */
package com.ixtafen.color.create;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import app.brush.FloodFiller;
import com.ixtafen.color.data.Pattern;
import com.ixtafen.renderscript.ScriptC_threshold;
import firestore.core.CapturingCallback;
import io.realm.Realm;
import com.ixtafen.util.RenderScriptFactory;

import java.util.concurrent.Callable;

public final class ThresholdPatternTask implements Callable<Object> {
    public final DrawActivity activity;

    public ThresholdPatternTask(DrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call() {
        DrawActivity activity1 = this.activity;
        // Copy image and threshold
        Bitmap bitmap = activity1.drawView.bitmap.copy(Bitmap.Config.ARGB_8888, true);

        Canvas canvas = new Canvas();
        int size = bitmap.getWidth();
        // The height is also taken from the width, so both new bitmaps are square, with the
        // drawing's width on each side.
        int size4 = size;

        // Setup RenderScript
        RenderScript renderScript = RenderScriptFactory.create(activity1);
        ScriptC_threshold scriptC_threshold = new ScriptC_threshold(renderScript);
        float myFloat = 0.2F;
        scriptC_threshold.set_threshold(myFloat);

        Allocation allocationIn = Allocation.createFromBitmap(renderScript, bitmap);
        Bitmap bitmapNew = Bitmap.createBitmap(size, size4, Bitmap.Config.ARGB_8888);
        Allocation allocationOut = Allocation.createFromBitmap(renderScript, bitmapNew);
        // prepare is invoked after the threshold is set to 0.2 and before forEach_root writes into
        // the output allocation.
        scriptC_threshold.invoke_prepare();
        scriptC_threshold.forEach_root(allocationIn, allocationOut);
        allocationOut.copyTo(bitmapNew);

        // Draw the thresholded image onto a white bitmap
        Bitmap bitmap2 = Bitmap.createBitmap(size, size4, Bitmap.Config.ARGB_8888);
        bitmap2.eraseColor(0xFFFFFFFF);
        canvas.setBitmap(bitmap2);
        FloodFiller floodFiller = new FloodFiller(bitmapNew, canvas, null);
        floodFiller.fillAll();
        // The canvas is detached before fillGaps works on bitmap2 directly.
        canvas.setBitmap(null);
        floodFiller.fillGaps(bitmap2);
        bitmapNew.recycle();

        // Release RenderScript resources
        scriptC_threshold.destroy();
        allocationIn.destroy();
        allocationOut.destroy();

        // Update realm
        Pattern[] pattern = new Pattern[1];
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new CapturingCallback(activity1, pattern, bitmap, bitmap2));
        // copyFromRealm returns an unmanaged copy, which stays usable after realm.close().
        Pattern pattern1 = (Pattern) realm.copyFromRealm(pattern[0]);
        realm.close();

        return pattern1;
    }
}
