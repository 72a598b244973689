package util.functional;

/**
 * An action without arguments (run on unsubscribe, on completion, ...).
 */
public interface ZeroArgAction {
    void call();
}
