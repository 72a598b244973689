package logging;

/**
 * A log line built only when it is written (IxtafenLog skips it while debug logging is off).
 */
public interface LogMessage {
    String message();
}
