/*
 * Action that does nothing in both its zero- and one-argument forms; AtomicSubscription uses a
 * kind 0 instance as its EMPTY sentinel.
 */
package subscriptions;

import util.functional.SingleArgAction;
import util.functional.ZeroArgAction;

public final class NoopAction implements ZeroArgAction, SingleArgAction {
    public final int kind;

    public NoopAction(int kind) {
        this.kind = kind;
    }

    private final void doNothing() {
    }

    private final void doNothingElse() {
    }

    @Override
    public final void call() {
        int i = kind;
    }

    @Override
    public void call(Object obj) {
    }
}
