// Stand-in for a renamed deferred trigger (SDK internals): fires its delegate when run.
package app.work;

public class DeferredTrigger {
    public Delegate delegate;

    public interface Delegate {
        void fire();
    }
}
