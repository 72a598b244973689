package app.functions;

/**
 * An action kept for later and run once.
 */
public interface Invokable {
    void invoke();
}
