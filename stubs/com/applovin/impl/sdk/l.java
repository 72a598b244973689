// Stand-in for an AppLovin SDK internal under its renamed name (not on Maven Central): the
// device-settings reader type its implementers override.
package com.applovin.impl.sdk;

import android.content.ContentResolver;

public final class l {
    public interface d {
        String getSettingValue(ContentResolver resolver, String key);
    }
}
