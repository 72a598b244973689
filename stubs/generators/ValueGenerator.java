// Stand-in for Kotlin's BufferedReader line sequence (kind 2 of a renamed merged sequence class): the reader's lines, read as iterated.
package generators;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import sequences.Sequence;

/**
 * Unlike Kotlin's lineSequence, which throws if iterated twice, each iterator call here reads on
 * from the same reader.
 */
public final class ValueGenerator implements Sequence<String> {
    private final BufferedReader reader;
    public final int kind;

    public ValueGenerator(BufferedReader reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public Iterator<String> iterator() {
        return new Iterator<String>() {
            private String next;
            private boolean done;

            @Override
            public boolean hasNext() {
                if (next == null && !done) {
                    try {
                        next = reader.readLine();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    done = next == null;
                }
                return next != null;
            }

            @Override
            public String next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                String line = next;
                next = null;
                return line;
            }
        };
    }
}
