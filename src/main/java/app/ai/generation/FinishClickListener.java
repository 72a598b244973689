/*
 * Closes the held GeneratingActivity on click. Both kind values make the same finish call, so kind
 * does not change what happens.
 */
package app.ai.generation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.ixtafen.color.ai.GeneratingActivity;

public final class FinishClickListener implements View.OnClickListener {
    public final int kind;
    public final GeneratingActivity activity;

    public FinishClickListener(GeneratingActivity generatingActivity, int i) {
        this.kind = i;
        this.activity = generatingActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The activity is held as a plain Activity only to call finish on it.
        Activity activity = this.activity;
        switch (this.kind) {
            case 0:
                Bitmap bitmap = GeneratingActivity.sourceBitmap;
                activity.finish();
                return;
            default:
                Bitmap bitmap2 = GeneratingActivity.sourceBitmap;
                activity.finish();
                return;
        }
    }
}
