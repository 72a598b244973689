// Stands in for kotlinx.serialization's CharArrayPool under the name the renaming build gave it:
// released char buffers kept for reuse, with their total size.
package text;

import java.util.ArrayDeque;

public final class Pools {
    public static final CharArrays charArrays = new CharArrays();

    private Pools() {
    }

    public static final class CharArrays {
        public int totalChars;
        public final ArrayDeque<char[]> arrays = new ArrayDeque<>();
    }
}
