// Stand-in for AndroidX Media3 UI's PlayerView: its renamed artwork step; no player is shown here.
package androidx.media3.ui;

import android.graphics.Bitmap;

public class PlayerView {
    public static void a(PlayerView view, Bitmap artwork) {
    }
}
