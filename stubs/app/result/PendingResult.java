// Stand-in for a renamed outside interface (a pending result handed to library steps): no members are called.
package app.result;

public interface PendingResult {
}
