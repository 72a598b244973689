// Stand-in for Firebase Crashlytics' report under its renamed name: its id.
package app.reports;

public class ReportRecord {
    public final String reportId;

    public ReportRecord(String reportId) {
        this.reportId = reportId;
    }
}
