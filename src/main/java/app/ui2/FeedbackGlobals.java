/*
 * Holds a single static TouchHandler that presenters read and update.
 */
package app.ui2;

public abstract class FeedbackGlobals {
    public static final TouchHandler sharedState = new TouchHandler();
}
