package com.ixtafen.image;

import android.renderscript.Allocation;
import android.renderscript.RenderScript;

import com.ixtafen.renderscript.ScriptC_threshold;

/**
 * Turns a scanned picture into line art on the threshold kernel: pixels darker than the intensity
 * become black lines, the rest white.
 */
public final class ImageProcessor {
    final ScriptC_threshold script;

    public ImageProcessor(RenderScript renderScript) {
        script = new ScriptC_threshold(renderScript);
        script.set_keepGray(false);
    }

    public void setIntensity(float intensity) {
        script.set_threshold(intensity);
    }

    public void reset() {
        script.invoke_prepare();
    }

    public void process(Allocation in, Allocation out) {
        script.forEach_root(in, out);
    }

    public void destroy() {
        script.destroy();
    }
}
