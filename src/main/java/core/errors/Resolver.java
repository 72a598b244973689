/*
 * Maps an input string, a timeout and a hint map to a ByteMatrix, or fails with LookupException.
 */
package core.errors;

import java.util.EnumMap;

public interface Resolver {
    app.matrix.ByteMatrix resolve(String input, int timeout, EnumMap hints) throws LookupException;
}
