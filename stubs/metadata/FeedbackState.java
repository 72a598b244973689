// Stands in for Crashlytics' UserMetadata (renamed metadata.FeedbackState): the workers its key
// writes are queued on.
package metadata;

public class FeedbackState {
    public Object dispatcher;
}
