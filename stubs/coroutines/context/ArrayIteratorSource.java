// Stand-in for an SDK-internal type under its renamed name (not on Maven Central), named by the
// merged callback app.adcard.NoOpCallbacks: a source of the clipboard's text.
package coroutines.context;

public interface ArrayIteratorSource {
    String getClipboardText();
}
