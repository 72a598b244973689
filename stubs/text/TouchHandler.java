// Stands in for a library marker interface (renamed text.TouchHandler) that ImageCache's merged
// kinds implement; it declares no member.
package text;

public interface TouchHandler {
}
