package feedbackanim;

/**
 * What FeedbackAnimView draws: the loading spinner, the success check, the failure cross, or
 * nothing.
 */
public enum FeedbackStatus {
    Loading, LoadSuccess, LoadFailure, Stop
}
