// Stands in for Coil's closeQuietly helper under the name the renaming build gave it.
package lifecycle;

import java.io.Closeable;

public final class ArrayIteratorSource {
    private ArrayIteratorSource() {
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
