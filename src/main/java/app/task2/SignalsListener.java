package app.task2;

/**
 * Receives the outcome of a signal collection: either the signals or an error.
 */
public interface SignalsListener {
    /**
     * Called when signals have been collected.
     */
    void onSignalsCollected(String signals);

    /**
     * Called when signals could not be collected.
     */
    void onSignalsCollectionFailed(String error);
}
