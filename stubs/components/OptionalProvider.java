// Stand-in for Firebase components' OptionalProvider under its renamed name: empty until a delegate
// is provided, with the handler that waits for it.
package components;

import inject.ValueProvider;

public class OptionalProvider {
    public static final ValueProvider EMPTY = () -> null;

    public volatile ValueProvider delegate = EMPTY;
    public Handler handler;

    public interface Handler {
        void handle(ValueProvider provider);
    }
}
