package app.ui2;

/**
 * A feedback page whose scroller DispatchRunnable kind 26 stops (setActive(false)) once the page
 * is left.
 */
public class FeedbackPageController {
    public final Scroller scroller;

    public FeedbackPageController(Scroller scroller) {
        this.scroller = scroller;
    }

    public interface Scroller {
        void setActive(boolean active);
    }
}
