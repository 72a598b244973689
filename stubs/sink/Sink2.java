// Stands in for Lottie's JSON value parser interface under its renamed name (a value read from a
// JsonReader at a scale); only app.support.ColorStopReader, the merged gradient-colour parser,
// implements it.
package sink;

import android.util.JsonReader;

import java.io.IOException;

public interface Sink2 {
    Object parse(JsonReader reader, float scale) throws IOException;
}
