/*
 * Serialization error for a field that is not recognized. The int constructor builds its message
 * from the index with Placeholder.format.
 */
package serial.core;

import strings.Placeholder;

public class UnknownFieldException
extends SerializationException {
    public UnknownFieldException(int index) {
        super(Placeholder.format(index, "An unknown field for index "));
    }

    public UnknownFieldException(String message) {
        super(message);
    }
}
