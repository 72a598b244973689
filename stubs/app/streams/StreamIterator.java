// Stand-in for a library's stream supplier: hands out the next input stream, or null.
package app.streams;

import java.io.InputStream;

public interface StreamIterator {
    InputStream next();
}
