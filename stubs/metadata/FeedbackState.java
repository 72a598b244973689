// Stands in for Crashlytics' UserMetadata (renamed metadata.FeedbackState): the workers its key
// writes are queued on.
package metadata;

public class FeedbackState {
    public Object dispatcher;
    /** The session's key writer (a v4.KeyWriter) and the session id its keys are written under. */
    public Object writer;
    public Object id;
}
