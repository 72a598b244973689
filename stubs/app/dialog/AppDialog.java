// Stands in for Material's BottomSheetDialog under the name the app's build gave it: the real
// dialog, with its sheet behaviour reachable as the field `behavior` once ensureBehavior() ran.
package app.dialog;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class AppDialog extends BottomSheetDialog {
    public BottomSheetBehavior behavior;

    public AppDialog(Context context) {
        super(context);
    }

    public void ensureBehavior() {
        behavior = getBehavior();
    }
}
