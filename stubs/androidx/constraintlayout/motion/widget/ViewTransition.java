// Stand-in for ConstraintLayout 2.1's ViewTransition (this build has 2.0.4, without it): its renamed step does nothing here.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public class ViewTransition {
    public static void a(ViewTransition transition, View[] views) {
    }
}
