package app.task2;

/**
 * Receives a single error message when an operation fails.
 */
public interface ErrorListener {
    /**
     * Called when an error has occurred.
     */
    void onFailure(String message);
}
