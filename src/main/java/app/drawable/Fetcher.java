/*
 * Single-method contract that produces a fetch result through a Continuation argument.
 */
package app.drawable;

import coroutines.context.Continuation;

public interface Fetcher {
    Object fetch(Continuation continuation);
}
