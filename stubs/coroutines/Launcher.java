// Stand-in for kotlinx.coroutines' CoroutineScope(...) and launch(...) under
// renamed names: the block runs at once on the calling thread.
package coroutines;

public final class Launcher {
    private Launcher() {
    }

    public static Object scopeOf(Object context) {
        return context;
    }

    public static Object launch(Object scope, Object context, Object start, Object block, int flags) {
        if (block instanceof Runnable) ((Runnable) block).run();
        return block;
    }
}
