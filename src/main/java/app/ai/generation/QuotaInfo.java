package app.ai.generation;

/**
 * Today's count, limit and subscription flag as returned by fetchQuota.
 */
public final class QuotaInfo {
    public int count;
    public int limit;
    public boolean subscribed;
}
