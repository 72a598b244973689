// Stand-in for Firebase Crashlytics' report queue (ReportQueue) under its renamed name: the send step, the rate, backoff and the pending counter; no report leaves the machine.
package app.task;

import app.reports.ReportRecord;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportUploader {
    public final Counter feedbackData = new Counter();
    public double ratePerMinute = 10.0;
    public double base = 2.0;
    public int step;

    public static class Counter {
        public final Object counter = new AtomicInteger();
    }

    public void sendReport(ReportRecord report, TaskCompletionSource source) {
        source.trySetResult(report);
    }

    public int backoffStep() {
        return step;
    }
}
