// Stand-in for Mintegral (MBridge) SDK internals under their renamed names (not on Maven Central), run by the merged runnable app.colors.DispatchRunnable (kind 3): a pipeline that is handed its components; it keeps them.
package com.mbridge.msdk.config.component.pipeline;

import java.util.ArrayList;
import java.util.List;

import com.mbridge.msdk.config.component.base.b_2;

public class a_2 {
    public final List<b_2> components = new ArrayList<>();

    public static void c(a_2 pipeline, b_2 component) {
        pipeline.components.add(component);
    }
}
