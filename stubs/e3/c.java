// Stand-in for Google datatransport's LogEventDropped.Reason under its renamed name.
package e3;

public enum c {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
