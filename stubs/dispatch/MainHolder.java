// Stand-in for kotlinx.coroutines' Dispatchers.Main under a renamed name.
package dispatch;

public final class MainHolder {
    public static final Object dispatcher = new Object();

    private MainHolder() {
    }
}
