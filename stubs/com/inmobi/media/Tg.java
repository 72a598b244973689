// Stand-in for an InMobi SDK internal under its renamed name (not on Maven Central): the step that
// PolicyDialogTask's mode 0 names does nothing here (the app itself only posts mode 1).
package com.inmobi.media;

import android.content.Context;

public final class Tg {
    public static void a(Context context, boolean fullScreen) {
    }
}
