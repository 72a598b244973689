// Stand-in for kotlinx.coroutines' EmptyCoroutineContext under a renamed name.
package coroutines.context;

public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
