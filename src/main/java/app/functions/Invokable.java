package app.functions;

/**
 * An action kept for later and run once (PauseClearTask kind 2 runs it when the reward ad closes).
 */
public interface Invokable {
    void invoke();
}
