/*
 * Holds one shared NoopAction constant, created once with the argument 1.
 */
package util.functional;

import subscriptions.NoopAction;

public abstract class Defaults {
    public static final NoopAction DEFAULT_POOL = new NoopAction(1);
}
