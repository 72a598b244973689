// Stands in for an SDK clock interface (renamed clock.TimeSource).
package clock;

public interface TimeSource {
    long currentTime();
}
