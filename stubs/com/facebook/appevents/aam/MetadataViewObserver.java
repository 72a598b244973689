// Stand-in for Facebook app-events internals: the metadata view observer's deferred step does nothing here.
package com.facebook.appevents.aam;

public class MetadataViewObserver {
    public static void a(android.view.View view, MetadataViewObserver observer) {
    }
}
