// Stand-in for a renamed Moloco VAST tracking summary built from an ad's creatives.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.model.a_2;
import java.util.List;

public class l {
    public final List<String> impressions;
    public final a_2 report;
    public final List<List<String>> clicks;
    public final List<List<String>> pixels;

    public l(List<String> impressions, a_2 report, List<List<String>> clicks, List<List<String>> pixels) {
        this.impressions = impressions;
        this.report = report;
        this.clicks = clicks;
        this.pixels = pixels;
    }
}
