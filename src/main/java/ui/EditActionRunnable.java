/*
 * Runs one UI step for a trace job, chosen by action. Each branch casts the task's target to
 * BitmapTracer and that tracer's activity to EditActivity, and throws ClassCastException when
 * either cast fails. Actions 0 and 3 report failure, 1 shows the traced bitmap as cover and 2
 * shows progress. Any other value completes the import and opens ColorActivity with the tracer's
 * pattern.
 */
package ui;

import android.graphics.Bitmap;

import com.ixtafen.color.AnalyticsTracker;
import com.ixtafen.color.color.ColorActivity;
import com.ixtafen.color.create.BitmapTracer;
import com.ixtafen.color.create.EditActivity;
import com.ixtafen.color.data.Pattern;

import app.callstate.TraceTask;

import prefs.PrefsUtil;

public final class EditActionRunnable implements Runnable {
    public final int action;
    public final TraceTask obj;

    public EditActionRunnable(TraceTask obj, int i) {
        this.action = i;
        this.obj = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0:
                TraceTask this_requestTrace = this.obj;
                ((EditActivity) ((BitmapTracer) this_requestTrace.target).activity).onGenerateFailed();
                return;
            case 1:
                TraceTask this_requestTrace2 = this.obj;
                BitmapTracer tracer = (BitmapTracer) this_requestTrace2.target;
                // traceBitmap is read when this runs, so the cover is whatever bitmap the tracer
                // holds at that moment.
                ColorEditorCallback target = tracer.activity;
                Bitmap bitmap = tracer.traceBitmap;
                ((EditActivity) target).showCover(bitmap);
                return;
            case 2:
                TraceTask this_requestTrace3 = this.obj;
                ((EditActivity) ((BitmapTracer) this_requestTrace3.target).activity).setProgressVisible(true);
                return;
            case 3:
                TraceTask this_requestTrace4 = this.obj;
                ((EditActivity) ((BitmapTracer) this_requestTrace4.target).activity).onGenerateFailed();
                return;
            default:
                TraceTask this_requestTrace5 = this.obj;
                BitmapTracer bitmapTracerTarget = (BitmapTracer) this_requestTrace5.target;
                EditActivity editActivity = (EditActivity) bitmapTracerTarget.activity;
                Pattern pattern = bitmapTracerTarget.pattern;
                // Bumps the stored importedCount by one and reports it: a stored 4 becomes 5, is
                // written back under importedCount and is sent as latest_import.
                int i6 = PrefsUtil.getInt(editActivity, 0, "importedCount") + 1;
                PrefsUtil.putInt(editActivity, i6, "importedCount");
                AnalyticsTracker.getInstance();
                AnalyticsTracker.setUserProperty2(i6, "latest_import");
                // The activity is flagged finishing, made non-editable and has its resources
                // released, all before ColorActivity.show is called with the pattern.
                editActivity.finishing = true;
                editActivity.editable = false;
                editActivity.releaseResources();
                ColorActivity.show(editActivity, pattern);
                return;
        }
    }
}
