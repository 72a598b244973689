// Stand-in for the MobileFuse ad SDK's AdController (not on Maven Central): the two media-type
// checks SwitchLambda hands on (d: rendered as markup, b: rendered as video).
package com.mobilefuse.sdk;

import com.mobilefuse.sdk.network.model.AdmMediaType;

public final class AdController {
    public static Boolean d(AdmMediaType type) {
        return type == AdmMediaType.HTML;
    }

    public static Boolean b(AdmMediaType type) {
        return type == AdmMediaType.VAST;
    }
}
