// Stand-in for Firebase Realtime Database's CustomClassMapper under a renamed name: objects to
// maps, lists, strings, numbers and booleans.
package mapper;

import localserver.Backend;

public class ValueMapper {
    public static Object toPlainValues(Object value) {
        return Backend.plain(value);
    }
}
