// Stand-in for a fold callback (descriptor, value, accumulator) under a renamed name.
package folding;

import values.Descriptor;

public interface Folder {
    Object dispatchVisit(Descriptor key, Object value, Object accumulator);
}
