package com.google.firebase.messaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import app.brush.FloodFiller;

import com.ixtafen.renderscript.ScriptC_spiral;
import com.ixtafen.renderscript.ScriptC_threshold;
import com.ixtafen.util.RenderScriptFactory;

/**
 * Turns a picture (line art or a photo) into an index bitmap: the threshold kernel binarises it,
 * then every enclosed region gets a colour of its own (as ThresholdPatternTask does). The callers
 * destroy both scripts (e_3 threshold, f_3 spiral) when they are done.
 */
public final class v_2 {
    public final RenderScript rs;
    public final Object e_3;
    public final Object f_3;

    public v_2(Context context) {
        rs = RenderScriptFactory.create(context);
        e_3 = new ScriptC_threshold(rs);
        f_3 = new ScriptC_spiral(rs);
    }

    public Bitmap B(Bitmap source) {
        ScriptC_threshold threshold = (ScriptC_threshold) e_3;
        threshold.set_threshold(0.2f);
        Bitmap input = source.copy(Bitmap.Config.ARGB_8888, false);
        Bitmap lines = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
        Allocation in = Allocation.createFromBitmap(rs, input);
        Allocation out = Allocation.createFromBitmap(rs, lines);
        threshold.invoke_prepare();
        threshold.forEach_root(in, out);
        out.copyTo(lines);
        in.destroy();
        out.destroy();

        Bitmap index = Bitmap.createBitmap(lines.getWidth(), lines.getHeight(), Bitmap.Config.ARGB_8888);
        index.eraseColor(0xFFFFFFFF);
        Canvas canvas = new Canvas(index);
        FloodFiller filler = new FloodFiller(lines, canvas, null);
        filler.fillAll();
        canvas.setBitmap(null);
        filler.fillGaps(index);
        lines.recycle();
        if (input != source) input.recycle();
        return index;
    }
}
