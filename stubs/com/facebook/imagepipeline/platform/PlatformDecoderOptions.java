// Stand-in for Fresco 3's PlatformDecoderOptions, absent from the Fresco 2.5.0 in the build: the
// decoder options an ImagePipelineExperiments.Builder is given. 2.5.0's builder has no slot for
// them, so set() keeps them per builder.
package com.facebook.imagepipeline.platform;

import com.facebook.imagepipeline.core.ImagePipelineExperiments;
import java.util.Map;
import java.util.WeakHashMap;

public class PlatformDecoderOptions {
    private static final Map<ImagePipelineExperiments.Builder, PlatformDecoderOptions> OPTIONS =
        new WeakHashMap<>();
    public final boolean needsPreDraw;
    public final boolean useBitmapPrepareToDraw;

    public PlatformDecoderOptions(boolean needsPreDraw, boolean useBitmapPrepareToDraw) {
        this.needsPreDraw = needsPreDraw;
        this.useBitmapPrepareToDraw = useBitmapPrepareToDraw;
    }

    public static synchronized ImagePipelineExperiments.Builder set(
            ImagePipelineExperiments.Builder builder, PlatformDecoderOptions options) {
        OPTIONS.put(builder, options);
        return builder;
    }

}
