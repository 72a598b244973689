// Stands in for RxJava's RxJavaPlugins hook registry (renamed rxplugins.HookRegistry): no hooks are set,
// so each lookup answers null.
package rxplugins;

public final class HookRegistry {
    public static final HookRegistry instance = new HookRegistry();

    public Object executionHook() {
        return null;
    }

    public Object schedulerHook() {
        return null;
    }

    public Object errorHandler() {
        return null;
    }
}
